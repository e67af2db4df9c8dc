#!/usr/bin/env bash
# Starts the stand-in Bukkit server (not the real one) with the plug-in in run/; it plays the lines
# on standard input: bash stubs/server.sh < lines.txt
set -e
cd "$(dirname "$0")/.."
mvn -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath
mkdir -p run && cd run
exec java -cp "../target/classes:$(cat ../target/classpath)" org.bukkit.craftbukkit.Main

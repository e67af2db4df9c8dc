#!/usr/bin/env bash
# Not part of the plug-in: installs Debian's mariadb-server where it is missing, starts it on
# localhost port 3306 and creates the database sg with the user sg (password sg) for tests and runs.
set -e
if ! command -v mariadbd >/dev/null 2>&1 && [ ! -x /usr/sbin/mariadbd ]; then
	apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server >/dev/null
fi
if ! mariadb-admin ping >/dev/null 2>&1; then
	mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
	(setsid mysqld_safe --port=3306 >/dev/null 2>&1 &)
	for i in $(seq 60); do mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done
fi
mariadb -e "CREATE DATABASE IF NOT EXISTS sg;
CREATE USER IF NOT EXISTS 'sg'@'localhost' IDENTIFIED BY 'sg';
CREATE USER IF NOT EXISTS 'sg'@'127.0.0.1' IDENTIFIED BY 'sg';
GRANT ALL ON sg.* TO 'sg'@'localhost';
GRANT ALL ON sg.* TO 'sg'@'127.0.0.1';"

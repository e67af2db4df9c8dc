package jcmt.sg;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.craftbukkit.Main;

/** Starts the plug-in the way the stand-in's console does, in a fresh plugins folder, and plays lines to it. */
abstract class ConsoleTest {

	static final Path DIR = Paths.get("plugins", "SurvivalGames");
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	Main console;

	/** Files to place in plugins/SurvivalGames before the start, as name and text pairs. */
	void start(String... files) throws Exception {
		if (Files.exists(DIR.getParent())) {
			try (Stream<Path> all = Files.walk(DIR.getParent())) {
				all.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
		Files.createDirectories(DIR);
		for (int i = 0; i < files.length; i += 2) {
			Files.write(DIR.resolve(files[i]), files[i + 1].getBytes(StandardCharsets.UTF_8));
		}
		console = new Main(new PrintStream(out, true, "UTF-8"));
	}

	/** What the console printed for these lines. */
	String play(String... lines) {
		out.reset();
		for (String line : lines) {
			console.line(line);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/** Alice (op) and Bob in the lobby, with the lobby and two map spawns set. */
	void twoPlayers() {
		play("join Alice op", "join Bob", "move Alice 0 65 0", "Alice /sg setlobby", "move Alice 10 70 10", "Alice /sg setmap 1",
				"move Alice 20 70 20", "Alice /sg setmap 2", "wait 1");
	}

	/** From the lobby: /start, then the ten seconds left; the warmup has begun. */
	void toWarmup() {
		play("Alice /start", "wait 11");
	}

	static String file(String name) throws IOException {
		return new String(Files.readAllBytes(DIR.resolve(name)), StandardCharsets.UTF_8);
	}

	static void has(String text, String... parts) {
		for (String part : parts) {
			assertTrue(text.contains(part), () -> "missing \"" + part + "\" in:\n" + text);
		}
	}

	static void lacks(String text, String... parts) {
		for (String part : parts) {
			assertTrue(!text.contains(part), () -> "unexpected \"" + part + "\" in:\n" + text);
		}
	}
}

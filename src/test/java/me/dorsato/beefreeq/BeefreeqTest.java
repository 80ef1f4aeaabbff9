package me.dorsato.beefreeq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import server.Console;

class BeefreeqTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Console console;

    @BeforeEach
    void startServer() throws Exception {
        Path plugins = Paths.get("plugins");
        if (Files.exists(plugins)) {
            Files.walk(plugins).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
        console = load();
    }

    private Console load() throws Exception {
        Console loaded = new Console(out);
        loaded.load();
        return loaded;
    }

    private String run(String... lines) throws IOException {
        out.reset();
        for (String line : lines) {
            console.line(line);
        }
        return out.toString("UTF-8");
    }

    private static String read(String file) throws IOException {
        return new String(Files.readAllBytes(Paths.get("plugins/BeeFreeQ", file)), "UTF-8");
    }

    @Test
    void firstStartSeedsSampleQuestionsAndRestartKeepsThem() throws Exception {
        assertTrue(read("config.yml").contains("counter: 3"));
        assertEquals("question=Who is the Admin?\nanswer=Trollbob;Fisherman;Failor1337\n", read("questions/3.bfq"));
        run("/bfq remove 1");
        console = load();
        assertTrue(read("questions/1.bfq").startsWith("old"));
        assertEquals(3, console.plugin.getConfig().getInt("counter"));
    }
}

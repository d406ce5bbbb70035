package com.AldaRen.QuotesMaker;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import org.junit.rules.ExternalResource;

import contentserver.ContentServer;

/**
 * Starts the stand-in content server ({@code stubs/java/contentserver}) once per JVM on the port of
 * {@code System.getProperty("quotesmaker.server")} (surefire: http://127.0.0.1:18080/), serving a
 * data folder made here in a temp dir. Call {@link #start()} in {@code @Before}; it returns that folder.
 * <p>The fixed data (full images are real JPEGs: backgrounds 64x48, templates 48x64, every thumb/ 16x12):
 * <ul>
 * <li>{@code App/Status_Eng} (English catalogue, listed in folder-name order: Life, Love):
 *   <ul><li>{@code Love}: name "Love", quotes "Love is all you need", "Love conquers all",
 *   "All you need is love"; {@code Background/bg_0.jpg, bg_1.jpg} (totalBg 2);
 *   {@code StatusOnline/image_1.jpg, image_2.jpg} (the only template category: "Love", totalTemplate 2)</li>
 *   <li>{@code Life}: name "Life", quotes "Life is short", "Enjoy every moment"; no backgrounds (totalBg 0),
 *   no templates</li>
 *   <li>{@code Other}: the catch-all, cateOther {name "Other", folder "Other", total_bg 3, total_image 0}</li></ul></li>
 * <li>{@code App/Status} (Vietnamese catalogue): {@code TinhYeu}: name "Tình yêu", quotes "Yêu là phải nói",
 *   "Anh nhớ em"; {@code bg_0.jpg}; templates {@code image_0.jpg, image_1.jpg} ("Tình yêu", totalTemplate 2);
 *   {@code Khac}: catch-all cateOther {name "Khác", folder "Khac", total_bg 1}</li>
 * <li>stickers: one tab "Fun" ({@code App/PhotoEditor/Stickers/Fun/image_1.png, image_2.png}, 32x32 PNG)</li>
 * <li>font packs: one, "DejaVuMono" ({@code App/Fonts/DejaVuMono.zip}, one font DejaVuSansMono-Oblique.ttf),
 *   copied from the sample data stubs/data</li>
 * </ul>
 */
public class TestContent {
    private static final String KEY = "quotesmaker.server";

    public static File start() {
        // a JVM-wide lock and mark: Robolectric may load this class in more than one sandbox class loader
        synchronized (System.getProperties()) {
            String made = System.getProperty("quotesmaker.testcontent");
            if (made != null) {
                return new File(made);
            }
            try {
                if (System.getProperty(KEY) == null) {
                    throw new IllegalStateException(KEY + " is unset: run the tests through Maven (pom.xml's argLine sets it)");
                }
                File root = make(Files.createTempDirectory("quotesmaker-content").toFile());
                ContentServer.start(URI.create(System.getProperty(KEY)).getPort(), root);
                Runtime.getRuntime().addShutdownHook(new Thread(() -> delete(root.toPath())));
                System.setProperty("quotesmaker.testcontent", root.getPath());
                return root;
            } catch (IOException e) {
                throw new IllegalStateException("content server", e);
            }
        }
    }

    /** AppConst.PATH_FILE_SAVE_PHOTO pointed at a new temp folder for one test, and set back after it. */
    static class SaveFolder extends ExternalResource {
        File folder;
        private String saved;

        @Override
        protected void before() throws IOException {
            saved = AppConst.PATH_FILE_SAVE_PHOTO;
            folder = Files.createTempDirectory("pictures").toFile();
            AppConst.PATH_FILE_SAVE_PHOTO = folder.getPath() + "/";
        }

        @Override
        protected void after() {
            AppConst.PATH_FILE_SAVE_PHOTO = saved;
        }
    }

    private static File make(File root) throws IOException {
        String e = "App/Status_Eng/", v = "App/Status/";
        category(root, e + "Love", "Love", "Love is all you need", "Love conquers all", "All you need is love");
        images(root, e + "Love/Background/bg_", 0, 2, 64, 48);
        images(root, e + "Love/StatusOnline/image_", 1, 2, 48, 64);
        category(root, e + "Life", "Life", "Life is short", "Enjoy every moment");
        text(root, e + "Other/name.txt", "Other");
        images(root, e + "Other/Background/bg_", 0, 3, 64, 48);
        category(root, v + "TinhYeu", "Tình yêu", "Yêu là phải nói", "Anh nhớ em");
        images(root, v + "TinhYeu/Background/bg_", 0, 1, 64, 48);
        images(root, v + "TinhYeu/StatusOnline/image_", 0, 2, 48, 64);
        text(root, v + "Khac/name.txt", "Khác");
        images(root, v + "Khac/Background/bg_", 0, 1, 64, 48);
        for (int i = 1; i <= 2; i++) {
            image(root, "App/PhotoEditor/Stickers/Fun/image_" + i + ".png", 32, 32, i);
        }
        File zip = new File(root, "App/Fonts/DejaVuMono.zip");
        zip.getParentFile().mkdirs();
        Files.copy(Paths.get("stubs/data/App/Fonts/DejaVuMono.zip"), zip.toPath());
        return root;
    }

    private static void category(File root, String folder, String name, String... quotes) throws IOException {
        text(root, folder + "/name.txt", name);
        text(root, folder + "/quotes.txt", String.join("\n", quotes));
    }

    /** prefix0.jpg.. with their thumb/ copies, e.g. ".../Background/bg_" gives bg_N.jpg and thumb/bg_N.jpg */
    private static void images(File root, String prefix, int from, int count, int w, int h) throws IOException {
        int slash = prefix.lastIndexOf('/') + 1;
        for (int n = from; n < from + count; n++) {
            String file = prefix.substring(slash) + n + ".jpg";
            image(root, prefix.substring(0, slash) + file, w, h, n);
            image(root, prefix.substring(0, slash) + "thumb/" + file, 16, 12, n);
        }
    }

    private static void image(File root, String path, int w, int h, int shade) throws IOException {
        File f = new File(root, path);
        f.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                image.setRGB(x, y, 0x3366CC + shade * 0x201000);
            }
        }
        ImageIO.write(image, path.endsWith(".png") ? "png" : "jpg", f);
    }

    private static void text(File root, String path, String content) throws IOException {
        File f = new File(root, path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    private static void delete(Path root) {
        try (Stream<Path> files = Files.walk(root)) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
        }
    }
}

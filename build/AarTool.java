import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by exec-maven-plugin at generate-sources (JDK single-file launcher).
 * 1. copies the app sources (src/main/java, stubs/android/src/main/java) less build/excluded.txt to target/src-main;
 * 2. unpacks the AARs that maven-dependency-plugin copied: classes into target/classes (test AARs: target/test-classes);
 * 3. aapt2 compiles every AAR's res and src/main/res, links them with the manifest into target/app-res.apk and the
 *    app's R.java (src/main/assets go into the apk), and writes one R.java per library package with that library's symbols and the final ids;
 * 4. writes com/android/tools/test_config.properties for Robolectric.
 * Usage: java build/AarTool.java BASEDIR TARGET FRAMEWORK_RES_APK
 */
public class AarTool {
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        String framework = args[2];
        for (String d : List.of("classes", "test-classes", "src-main", "generated-sources/r", "aar", "aar-res")) {
            deleteTree(target.resolve(d));
        }
        copySources();
        List<Path> libResZips = new ArrayList<>();
        Map<String, Path> libRTxt = new LinkedHashMap<>();
        for (String kind : List.of("main", "test")) {
            Path dir = target.resolve("aar-files").resolve(kind);
            if (!Files.isDirectory(dir)) continue;
            List<Path> aars;
            try (Stream<Path> s = Files.list(dir)) {
                aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
            }
            Path classesOut = target.resolve(kind.equals("main") ? "classes" : "test-classes");
            for (Path aar : aars) {
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path out = target.resolve("aar").resolve(name);
                unzip(aar, out, null);
                Path classesJar = out.resolve("classes.jar");
                if (Files.exists(classesJar)) unzip(classesJar, classesOut, n -> n.endsWith(".class"));
                Path libs = out.resolve("libs");
                if (Files.isDirectory(libs)) {
                    try (Stream<Path> s = Files.list(libs)) {
                        for (Path jar : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) {
                            unzip(jar, classesOut, n -> n.endsWith(".class"));
                        }
                    }
                }
                if (kind.equals("main")) {
                    Path res = out.resolve("res");
                    if (Files.isDirectory(res) && hasFiles(res)) {
                        Path zip = target.resolve("aar-res").resolve(name + ".zip");
                        Files.createDirectories(zip.getParent());
                        run("aapt2", "compile", "--dir", res.toString(), "-o", zip.toString());
                        libResZips.add(zip);
                    }
                    Path rtxt = out.resolve("R.txt");
                    if (Files.exists(rtxt) && Files.size(rtxt) > 0) libRTxt.put(manifestPackage(out.resolve("AndroidManifest.xml")), rtxt);
                }
                Files.delete(aar);
            }
        }
        Path appZip = target.resolve("aar-res").resolve("app.zip");
        Files.createDirectories(appZip.getParent());
        run("aapt2", "compile", "--dir", base.resolve("src/main/res").toString(), "-o", appZip.toString());
        List<String> link = new ArrayList<>(List.of("aapt2", "link", "--auto-add-overlay", "-I", framework,
                "--manifest", base.resolve("src/main/AndroidManifest.xml").toString(),
                "--java", target.resolve("generated-sources/r").toString(),
                "--output-text-symbols", target.resolve("R.txt").toString(),
                "-o", target.resolve("app-res.apk").toString()));
        if (Files.isDirectory(base.resolve("src/main/assets"))) { link.add("-A"); link.add(base.resolve("src/main/assets").toString()); }
        for (Path z : libResZips) { link.add("-R"); link.add(z.toString()); }
        link.add("-R");
        link.add(appZip.toString());
        run(link.toArray(new String[0]));
        writeLibraryRs(libRTxt);
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("app-res.apk") + "\n"
                + "android_custom_package=com.mellezo.kdntfwb\n");
    }

    /** Copies the main sources, less the files listed in build/excluded.txt (paths under src/main/java). */
    static void copySources() throws IOException {
        Set<String> excluded = new HashSet<>();
        Path list = base.resolve("build/excluded.txt");
        if (Files.exists(list)) {
            for (String l : Files.readAllLines(list)) {
                if (!l.isBlank() && !l.startsWith("#")) excluded.add(l.trim());
            }
        }
        Path dest = target.resolve("src-main");
        for (Path root : List.of(base.resolve("src/main/java"), base.resolve("stubs/android/src/main/java"))) {
            if (!Files.isDirectory(root)) continue;
            List<Path> files;
            try (Stream<Path> s = Files.walk(root)) {
                files = s.filter(Files::isRegularFile).collect(Collectors.toList());
            }
            for (Path f : files) {
                String rel = root.relativize(f).toString();
                if (excluded.contains(rel)) continue;
                Path to = dest.resolve(rel);
                Files.createDirectories(to.getParent());
                Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
    }

    /** One R.java per library package, as the Android build writes it: the library's names, the app's final ids. */
    static void writeLibraryRs(Map<String, Path> libRTxt) throws IOException {
        Map<String, String> finalIds = new HashMap<>();
        for (String l : Files.readAllLines(target.resolve("R.txt"))) {
            String[] p = l.split(" ", 4);
            if (p.length == 4) finalIds.put(p[1] + " " + p[2], p[3]);
        }
        Set<String> done = new HashSet<>(Set.of("com.mellezo.kdntfwb"));
        for (Map.Entry<String, Path> e : libRTxt.entrySet()) {
            String pkg = e.getKey();
            if (!done.add(pkg)) continue;
            String rel = pkg.replace('.', '/') + "/R.java";
            if (Files.exists(base.resolve("src/main/java").resolve(rel))) continue;
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String l : Files.readAllLines(e.getValue())) {
                String[] p = l.split(" ", 4);
                if (p.length < 4) continue;
                String value = finalIds.get(p[1] + " " + p[2]);
                if (value == null) continue;
                types.computeIfAbsent(p[1], k -> new StringBuilder())
                        .append("    public static final ").append(p[0]).append(' ').append(p[2]).append(" = ")
                        .append(value).append(";\n");
            }
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            }
            sb.append("}\n");
            Path out = target.resolve("generated-sources/r").resolve(rel);
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.toString());
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : "";
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    interface NameFilter { boolean accept(String name); }

    static void unzip(Path zip, Path out, NameFilter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry ze; (ze = in.getNextEntry()) != null; ) {
                if (ze.isDirectory() || (filter != null && !filter.accept(ze.getName()))) continue;
                Path to = out.resolve(ze.getName()).normalize();
                if (!to.startsWith(out)) continue;
                Files.createDirectories(to.getParent());
                Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void run(String... cmd) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IOException("failed: " + String.join(" ", cmd));
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}

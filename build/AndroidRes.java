// Android resource step for a Maven-only build (no Gradle, no Android SDK).
// Run by exec-maven-plugin with the JDK's single-file source launcher:
//   java build/AndroidRes.java key=value ...
// keys: aars (dir of .aar files, from dependency:copy-dependencies), work (scratch dir),
//       classes (target/classes), gen (R.java output), manifest, res, assets,
//       framework (framework-res.apk for aapt -I), androidAll (android-all jar: ids of newer attrs),
//       apk (resources apk to write), aapt (the aapt 1 binary),
//       extraPackages (':'-separated packages of source modules that read the app's resources through their own R)
// What it does:
// 1. unpacks every AAR into work/<group.artifact-version>/ (res/, assets/, AndroidManifest.xml)
//    and extracts its classes.jar and libs/*.jar into `classes`: Maven never puts an AAR on a class path
// 2. rewrites what aapt 1 can't parse in the AARs' res/values*: <id name=".."/> -> <item type="id" name=".."/>
// 3. for android: attributes newer than the framework-res.apk (API 29), e.g. android:lStar (API 31) used by
//    androidx.core >= 1.7, builds work/framework-ext.apk: package "android" (id 0x01) holding those attrs at
//    their real ids (read from android.R$attr in the android-all jar), passed to aapt as a second -I
// 4. runs aapt once over the app's res and every AAR's res (app first, so the app's values win):
//    R.java for the app package plus, via --extra-packages, one for every library package; and the
//    resources apk (-F) that Robolectric loads (test_config.properties: android_resource_apk)
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidRes {
    static final Pattern PACKAGE = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"");
    // formats of newer framework attrs we know; others get a permissive format
    static final Map<String, String> KNOWN_FORMATS = Map.of("lStar", "float");

    public static void main(String[] args) throws Exception {
        Map<String, String> a = new HashMap<>();
        for (String s : args) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
        Path aarDir = Paths.get(a.get("aars")), work = Paths.get(a.get("work")), classes = Paths.get(a.get("classes"));
        Path gen = Paths.get(a.get("gen")), manifest = Paths.get(a.get("manifest")), res = Paths.get(a.get("res"));
        Path assets = Paths.get(a.get("assets")), outApk = Paths.get(a.get("apk"));
        String framework = a.get("framework"), aapt = a.getOrDefault("aapt", "aapt"), androidAll = a.get("androidAll");

        deleteTree(work);
        Files.createDirectories(work);
        Files.createDirectories(classes);
        List<Path> aars;
        try (Stream<Path> s = Files.exists(aarDir) ? Files.list(aarDir) : Stream.empty()) {
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        List<String> libPackages = new ArrayList<>();
        List<Path> libRes = new ArrayList<>(), libAssets = new ArrayList<>();
        Map<String, StringBuilder> services = new TreeMap<>();
        for (Path aar : aars) {
            Path dir = work.resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
            Files.createDirectories(dir);
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("AndroidManifest.xml") || n.startsWith("res/") || n.startsWith("assets/")) {
                        Path out = safe(dir, n);
                        Files.createDirectories(out.getParent());
                        try (InputStream in = z.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
                    } else if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = z.getInputStream(e)) { extractJar(in, classes, services); }
                    }
                }
            }
            Path m = dir.resolve("AndroidManifest.xml");
            if (Files.exists(m)) {
                Matcher mm = PACKAGE.matcher(Files.readString(m));
                if (mm.find() && !libPackages.contains(mm.group(1))) libPackages.add(mm.group(1));
            }
            if (hasFiles(dir.resolve("res"))) {
                fixValuesForAapt1(dir.resolve("res"));
                libRes.add(dir.resolve("res"));
            }
            if (hasFiles(dir.resolve("assets"))) libAssets.add(dir.resolve("assets"));
        }
        for (Map.Entry<String, StringBuilder> s : services.entrySet()) {
            Path out = classes.resolve("META-INF/services/" + s.getKey());
            Files.createDirectories(out.getParent());
            Files.writeString(out, s.getValue().toString());
        }

        // assets: the app's, then the libraries' (first wins), packed into the resources apk
        Path mergedAssets = work.resolve("merged-assets");
        Files.createDirectories(mergedAssets);
        if (hasFiles(assets)) copyTree(assets, mergedAssets);
        for (Path p : libAssets) copyTree(p, mergedAssets);

        List<Path> allRes = new ArrayList<>();
        allRes.add(res);
        allRes.addAll(libRes);
        Path ext = frameworkExtension(aapt, framework, androidAll, allRes, work);

        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(outApk.getParent());
        Matcher pm = PACKAGE.matcher(Files.readString(manifest));
        if (pm.find()) libPackages.remove(pm.group(1));
        for (String p : a.getOrDefault("extraPackages", "").split(":")) if (!p.isEmpty()) libPackages.add(p);

        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", framework));
        if (ext != null) { cmd.add("-I"); cmd.add(ext.toString()); }
        cmd.addAll(List.of("-J", gen.toString(), "-F", outApk.toString()));
        for (Path r : allRes) { cmd.add("-S"); cmd.add(r.toString()); }
        if (hasFiles(mergedAssets)) { cmd.add("-A"); cmd.add(mergedAssets.toString()); }
        if (!libPackages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", libPackages)); }
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        System.out.println("[AndroidRes] " + aars.size() + " AARs (" + libRes.size() + " with res), R classes for "
                + (libPackages.size() + 1) + " packages; aapt command in " + work.resolve("aapt-command.txt"));
        int rc = run(cmd, work.resolve("aapt.log"));
        if (rc != 0) {
            System.err.println("[AndroidRes] aapt failed (exit " + rc + ")");
            System.exit(rc);
        }
    }

    /** Runs a command, echoing its output except the harmless warnings that the 2nd -I causes. */
    static int run(List<String> cmd, Path log) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
             PrintWriter w = new PrintWriter(Files.newBufferedWriter(log))) {
            for (String line; (line = r.readLine()) != null; ) {
                w.println(line);
                if (line.contains("is beyond type entryCount") || line.contains("entry count inconsistent")) continue;
                System.out.println(line);
            }
        }
        return p.waitFor();
    }

    /** Builds a tiny "android" package with the framework resources that the res dirs use but framework-res
     *  lacks (attrs like android:lStar, colors like @android:color/system_accent1_100), at their real ids. */
    static Path frameworkExtension(String aapt, String framework, String androidAll, List<Path> resDirs, Path work)
            throws Exception {
        Set<String> used = new TreeSet<>();   // "type/name"
        Pattern attrUse = Pattern.compile("(?:name=\"android:(\\w+)\"|[\\s<]android:(\\w+)\\s*=|\\?android:(?:attr/)?(\\w+))");
        Pattern refUse = Pattern.compile("@android:(\\w+)/(\\w+)");
        for (Path r : resDirs) {
            if (!Files.isDirectory(r)) continue;
            try (Stream<Path> s = Files.walk(r)) {
                for (Path f : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                    String x = Files.readString(f);
                    Matcher m = attrUse.matcher(x);
                    while (m.find()) used.add("attr/" + (m.group(1) != null ? m.group(1) : m.group(2) != null ? m.group(2) : m.group(3)));
                    m = refUse.matcher(x);
                    while (m.find()) used.add(m.group(1) + "/" + m.group(2));
                }
            }
        }
        Set<String> known = new HashSet<>();
        Process p = new ProcessBuilder(aapt, "dump", "resources", framework).redirectErrorStream(true).start();
        Matcher km = Pattern.compile("spec resource 0x\\w+ android:(\\w+/\\w+)").matcher(new String(p.getInputStream().readAllBytes()));
        p.waitFor();
        while (km.find()) known.add(km.group(1));
        used.removeAll(known);
        if (used.isEmpty() || androidAll == null || !Files.exists(Paths.get(androidAll))) return null;

        Map<String, Integer> ids = new TreeMap<>();
        try (URLClassLoader cl = new URLClassLoader(new URL[]{Paths.get(androidAll).toUri().toURL()}, null)) {
            for (String tn : used) {
                String type = tn.substring(0, tn.indexOf('/')), name = tn.substring(tn.indexOf('/') + 1);
                if (!DUMMY.containsKey(type)) continue;
                try {
                    Field f = Class.forName("android.R$" + type, false, cl).getField(name);
                    if (Modifier.isStatic(f.getModifiers()) && f.getType() == int.class) ids.put(tn, f.getInt(null));
                } catch (ReflectiveOperationException e) { /* not public in the framework: aapt will say so */ }
            }
        }
        if (ids.isEmpty()) return null;
        Path dir = work.resolve("framework-ext");
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        StringBuilder values = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
        for (Map.Entry<String, Integer> e : ids.entrySet()) {
            String type = e.getKey().substring(0, e.getKey().indexOf('/')), name = e.getKey().substring(type.length() + 1);
            String fmt = KNOWN_FORMATS.getOrDefault(name, "reference|string|integer|boolean|color|float|dimension|fraction");
            values.append("  ").append(String.format(DUMMY.get(type), name, fmt)).append("\n");
            pub.append("  <public type=\"").append(type).append("\" name=\"").append(name)
               .append("\" id=\"0x").append(Integer.toHexString(e.getValue())).append("\"/>\n");
        }
        Files.writeString(dir.resolve("res/values/values.xml"), values.append("</resources>\n").toString());
        Files.writeString(dir.resolve("res/values/public.xml"), pub.append("</resources>\n").toString());
        Path apk = work.resolve("framework-ext.apk");
        int rc = run(List.of(aapt, "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()), work.resolve("framework-ext.log"));
        if (rc != 0) throw new IllegalStateException("aapt failed on " + dir);
        System.out.println("[AndroidRes] framework resources newer than " + Paths.get(framework).getFileName()
                + ", taken from android-all: " + ids.keySet());
        return apk;
    }

    // placeholder values for the framework extension (only the ids matter: Robolectric runs the real framework)
    static final Map<String, String> DUMMY = Map.of(
            "attr", "<attr name=\"%s\" format=\"%s\"/>",
            "color", "<color name=\"%s\">#00000000</color>",
            "dimen", "<dimen name=\"%s\">0dp</dimen>",
            "string", "<string name=\"%s\"></string>",
            "integer", "<integer name=\"%s\">0</integer>",
            "bool", "<bool name=\"%s\">false</bool>",
            "style", "<style name=\"%s\"/>",
            "drawable", "<drawable name=\"%s\">#00000000</drawable>",
            "id", "<item type=\"id\" name=\"%s\"/>");

    // aapt 1 predates some things that newer AARs have in res/values*/*.xml:
    //   <id name="x"/>  ->  <item type="id" name="x"/>
    //   <attr format="dimension" name="android:translationX"/> (constraintlayout 2.x)  ->  <attr name="android:translationX"/>
    static void fixValuesForAapt1(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : (Iterable<Path>) s::iterator) {
                if (!Files.isRegularFile(f) || !f.getParent().getFileName().toString().startsWith("values")) continue;
                String x = Files.readString(f);
                String y = x.replaceAll("<id(\\s[^>]*?)\\s*/>", "<item type=\"id\"$1/>")
                            .replaceAll("<id(\\s[^>]*)>\\s*</id>", "<item type=\"id\"$1/>")
                            // <attr format=".." name="android:x"/> reads to aapt 1 as a 2nd definition of android:x
                            .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:\\w+\")\\s*/>", "<attr $1/>")
                            .replaceAll("<attr\\s+(name=\"android:\\w+\")\\s+format=\"[^\"]*\"\\s*/>", "<attr $1/>");
                if (!y.equals(x)) Files.writeString(f, y);
            }
        }
    }

    static boolean hasFiles(Path d) throws IOException {
        if (!Files.isDirectory(d)) return false;
        try (Stream<Path> s = Files.walk(d)) { return s.anyMatch(Files::isRegularFile); }
    }

    static Path safe(Path dir, String name) throws IOException {
        Path out = dir.resolve(name).normalize();
        if (!out.startsWith(dir)) throw new IOException("bad zip entry " + name);
        return out;
    }

    static void extractJar(InputStream in, Path classes, Map<String, StringBuilder> services) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory()) continue;
            if (n.endsWith("module-info.class") || n.equals("META-INF/MANIFEST.MF")
                    || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
            if (n.startsWith("META-INF/services/") && n.indexOf('/', 18) < 0) {
                services.computeIfAbsent(n.substring(18), k -> new StringBuilder())
                        .append(new String(zin.readAllBytes())).append('\n');
                continue;
            }
            Path out = safe(classes, n);
            Files.createDirectories(out.getParent());
            Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void copyTree(Path src, Path dst) throws IOException {
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                Path t = dst.resolve(src.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(t);
                else if (!Files.exists(t)) Files.copy(p, t);
            }
        }
    }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) {
            for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    }
}

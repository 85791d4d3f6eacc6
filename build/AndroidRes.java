// The Android resource step of the Maven build (run by exec-maven-plugin in generate-sources):
// unpacks the AARs that maven-dependency-plugin listed, puts their classes on the class path, fixes their
// res for Debian's aapt v1, merges the manifests, links all resources against framework-res.apk, pins the
// ids of the hand-kept androidx/cardview/R.java, writes the R classes and Robolectric's test_config.properties.
// Usage: java build/AndroidRes.java base=DIR out=DIR framework=APK package=NAME

import java.io.*;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Every method is static. The steps share state only through the three static fields below and the
 * files they write under out, so each later step reads what an earlier one left on disk.
 */
public class AndroidRes {
    /**
     * Used with getAttributeNS in key and absolute. That lookup finds android:name only because
     * parse makes the builder namespace-aware.
     */
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * Set once at the start of main. mergeManifests reads pkg to replace ${applicationId}, so no
     * later step can run before main assigns these.
     */
    static Path base, out;
    static String pkg;

    /**
     * One unpacked AAR: name is the file name without .aar and dir its folder under out/aar. pkg
     * is null when there is no manifest and empty when the package attribute is absent. testOnly
     * marks an AAR that is on the test list but not on the main one.
     */
    static class Aar {
        String name, pkg;
        Path dir;
        boolean testOnly;
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> a = new HashMap<>();
        // Each argument splits at its first '=', so base=/a=b gives key base and value /a=b. An
        // argument without '=' throws StringIndexOutOfBoundsException, and a missing base or out
        // key leaves null, which makes Paths.get throw.
        for (String s : args) a.put(s.substring(0, s.indexOf('=')), s.substring(s.indexOf('=') + 1));
        base = Paths.get(a.get("base"));
        out = Paths.get(a.get("out"));
        pkg = a.get("package");
        String framework = a.get("framework");

        // A missing list file yields an empty list rather than an error; without aar-test.txt no
        // AAR is processed at all.
        List<String> main = classpath(out.resolve("aar-main.txt"));
        List<String> test = classpath(out.resolve("aar-test.txt"));
        List<Aar> aars = new ArrayList<>();
        // Only the test list is walked, so an AAR on the main list but not the test list is never
        // unpacked. The main-list check is an exact string match on the path.
        for (String p : test) {
            Aar aar = new Aar();
            aar.name = Paths.get(p).getFileName().toString().replaceAll("\\.aar$", "");
            aar.dir = out.resolve("aar").resolve(aar.name);
            aar.testOnly = !main.contains(p);
            // An existing folder is reused as is, so a changed AAR with the same file name is not
            // unpacked again until out/aar is cleared.
            if (!Files.isDirectory(aar.dir)) unzip(Paths.get(p), aar.dir);
            aar.pkg = manifestPackage(aar.dir.resolve("AndroidManifest.xml"));
            aars.add(aar);
            // Test-only AAR code goes to test-classes so it stays off the main class path.
            Path classes = out.resolve(aar.testOnly ? "test-classes" : "classes");
            List<Path> jars = new ArrayList<>();
            if (Files.exists(aar.dir.resolve("classes.jar"))) jars.add(aar.dir.resolve("classes.jar"));
            if (Files.isDirectory(aar.dir.resolve("libs")))
                try (DirectoryStream<Path> ds = Files.newDirectoryStream(aar.dir.resolve("libs"), "*.jar")) {
                    for (Path j : ds) jars.add(j);
                }
            // All jars of one AAR land in the same tree and overwrite equal entry names, so a
            // class in a libs jar replaces the same class from classes.jar.
            for (Path j : jars) unzipClasses(j, classes);
        }

        // Resources: the app's, then each AAR's (dependents first), fixed for aapt v1.
        Path staged = out.resolve("res-staged");
        // Cleared first so resources removed from a source, or dropped along with an AAR, do not
        // linger between builds.
        deleteTree(staged);
        List<Path> resDirs = new ArrayList<>();
        Path appRes = staged.resolve("app");
        stageRes(base.resolve("src/main/res"), appRes);
        writePublicXml(base.resolve("src/main/java/androidx/cardview/R.java"), appRes.resolve("values/public-cardview.xml"));
        resDirs.add(appRes);
        for (Aar aar : aars) {
            // Test-only AARs and those without res add no folder. The order of resDirs becomes the
            // -S order given to aapt.
            if (aar.testOnly || !Files.isDirectory(aar.dir.resolve("res"))) continue;
            Path d = staged.resolve(aar.name);
            stageRes(aar.dir.resolve("res"), d);
            resDirs.add(d);
        }

        Path merged = out.resolve("merged");
        Files.createDirectories(merged);
        // Runs after every AAR is unpacked, because the merge reads each AAR's AndroidManifest.xml
        // from its folder.
        mergeManifests(base.resolve("src/main/AndroidManifest.xml"), aars, merged.resolve("AndroidManifest.xml"));

        Path gen = out.resolve("r-linked");
        // Cleared so a stale R.java or R.txt cannot survive. With -m, aapt writes R.java under
        // package folders inside gen.
        deleteTree(gen);
        Files.createDirectories(gen);
        Path apk = out.resolve("resources.ap_");
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", merged.resolve("AndroidManifest.xml").toString(), "-I", framework));
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.addAll(Arrays.asList("-J", gen.toString(), "--output-text-symbols", gen.toString(), "-F", apk.toString()));
        // inheritIO sends aapt's messages to the build log. Any non-zero exit stops the build
        // before the APK is patched.
        Process pr = new ProcessBuilder(cmd).inheritIO().start();
        if (pr.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // aapt v1 keeps attr at type 1; the hand-kept cardview R has attrs at type 4: swap the two types.
        swapTypesInApk(apk, 0x01, 0x04);
        Path rtxt = gen.resolve("R.txt");
        // R.txt gets the same swap as the APK, so 0x7f010003 becomes 0x7f040003 in both and the R
        // classes match resources.arsc. It is rewritten before any R class is generated from it.
        String symbols = swapTypesInText(new String(Files.readAllBytes(rtxt), StandardCharsets.UTF_8), 0x01, 0x04);
        Files.write(rtxt, symbols.getBytes(StandardCharsets.UTF_8));

        // R classes: the app's with every symbol, each library's with the symbols of its own R.txt.
        Path rsrc = out.resolve("generated-sources/r");
        deleteTree(rsrc);
        // Keys are "type name" and values "javatype value", kept in R.txt line order.
        Map<String, String> linked = parseSymbols(symbols);
        writeR(rsrc, pkg, linked, null);
        // androidx.cardview is seeded so no R is generated over the R.java kept under
        // src/main/java. The app package is seeded because its R was just written.
        Set<String> done = new HashSet<>(Arrays.asList(pkg, "androidx.cardview"));
        for (Aar aar : aars) {
            Path libR = aar.dir.resolve("R.txt");
            // done.add returns false for a package already written, so when two AARs share a
            // package only the first one's R.txt decides the fields. AARs without a manifest or
            // R.txt get no R class.
            if (aar.testOnly || aar.pkg == null || !done.add(aar.pkg) || !Files.exists(libR)) continue;
            // Only the names come from the library's R.txt. Every value comes from this link, so a
            // library constant takes the id assigned here, not the one it had when the library was
            // built.
            writeR(rsrc, aar.pkg, linked, parseSymbols(new String(Files.readAllBytes(libR), StandardCharsets.UTF_8)).keySet());
        }

        // Placed in test-classes so it lands on the test class path. android_merged_resources
        // names only the staged app res, not the AAR copies.
        Path cfg = out.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.write(cfg, Arrays.asList(
                "android_merged_manifest=" + merged.resolve("AndroidManifest.xml"),
                "android_merged_resources=" + appRes,
                "android_merged_assets=" + (Files.isDirectory(assets) ? assets : merged.resolve("assets")),
                "android_resource_apk=" + apk,
                "android_custom_package=" + pkg));
    }

    // ---------------------------------------------------------------- files

    static List<String> classpath(Path f) throws IOException {
        // A missing file counts as empty, and trim drops the trailing newline so the last path
        // stays intact.
        String s = Files.exists(f) ? new String(Files.readAllBytes(f), StandardCharsets.UTF_8).trim() : "";
        List<String> l = new ArrayList<>();
        // Splits on the platform path separator. Empty pieces, such as the one an empty file
        // gives, are dropped.
        for (String p : s.split(File.pathSeparator)) if (!p.isEmpty()) l.add(p);
        return l;
    }

    static void unzip(Path zip, Path dir) throws IOException {
        // Extracts into a sibling .tmp folder and renames it at the end, so an interrupted run
        // never leaves a half-filled dir. The leftover .tmp is deleted on the next call.
        Path tmp = dir.resolveSibling(dir.getFileName() + ".tmp");
        deleteTree(tmp);
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path t = tmp.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves tmp, such as ../x, is skipped instead of
                // written.
                if (!t.startsWith(tmp)) continue;
                if (e.isDirectory()) { Files.createDirectories(t); continue; }
                Files.createDirectories(t.getParent());
                Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Files.move(tmp, dir);
    }

    static void unzipClasses(Path jar, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // Directories, module-info.class and META-INF/MANIFEST* are skipped. Every other
                // entry, resources included, is copied beside the classes.
                if (e.isDirectory() || n.endsWith("module-info.class") || n.startsWith("META-INF/MANIFEST")) continue;
                Path t = dir.resolve(n).normalize();
                if (!t.startsWith(dir)) continue;
                Files.createDirectories(t.getParent());
                Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (java.util.stream.Stream<Path> s = Files.walk(p)) {
            // Reverse order puts children before parents (a/b/c, a/b, a), so each directory is
            // empty when its turn comes. A failed delete only returns false and is ignored.
            s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete());
        }
    }

    // ---------------------------------------------------------------- res fixes

    static void stageRes(Path src, Path dst) throws IOException {
        // dst is created even when src is missing, so every staged folder handed to aapt exists.
        Files.createDirectories(dst);
        if (!Files.isDirectory(src)) return;
        StringBuilder navItems = new StringBuilder();
        try (java.util.stream.Stream<Path> s = Files.walk(src)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                Path rel = src.relativize(f);
                // Only files directly inside a type folder, like values/strings.xml, are staged.
                // Top-level files and anything nested deeper are skipped.
                if (rel.getNameCount() != 2) continue;
                String dir = rel.getName(0).toString(), file = rel.getName(1).toString();
                Path t = dst.resolve(rel);
                // navigation/nav_main.xml is written as xml/navigation_nav_main.xml with an alias
                // item named nav_main pointing at @xml/navigation_nav_main. A qualifier carries
                // over, so navigation-v21 becomes xml-v21.
                if (dir.startsWith("navigation")) {
                    String n = file.replaceAll("\\.xml$", "");
                    t = dst.resolve(dir.replace("navigation", "xml")).resolve("navigation_" + n + ".xml");
                    navItems.append("  <item type=\"navigation\" name=\"").append(n).append("\">@xml/navigation_").append(n).append("</item>\n");
                }
                Files.createDirectories(t.getParent());
                if (!file.endsWith(".xml")) { Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING); continue; }
                String x = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
                // In values files, <id name="x"/> and <id name="x"></id> both become <item
                // type="id" name="x"/>. Any <attr> naming an android: attribute loses its format,
                // whether format comes before or after the name.
                if (dir.startsWith("values")) {
                    x = x.replaceAll("<id name=\"([^\"]*)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                    x = x.replaceAll("<id name=\"([^\"]*)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                    x = x.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"android:", "<attr name=\"android:");
                    x = x.replaceAll("(<attr name=\"android:[^\"]*\")\\s+format=\"[^\"]*\"", "$1");
                } else {
                    // Every attribute value starting with @id/ becomes @+id/, so an id that is
                    // only referenced gets created. @android:id/ does not match the quoted pattern
                    // and is left alone.
                    x = x.replace("\"@id/", "\"@+id/");
                }
                Files.write(t, x.getBytes(StandardCharsets.UTF_8));
            }
        }
        // The alias file is written only when a navigation graph was staged, and always into the
        // unqualified values folder.
        if (navItems.length() > 0) {
            Files.createDirectories(dst.resolve("values"));
            Files.write(dst.resolve("values/navigation_graphs.xml"),
                    ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n" + navItems + "</resources>\n").getBytes(StandardCharsets.UTF_8));
        }
    }

    // public.xml from the hand-kept R: attr goes to type 1 (aapt v1), swapped back to 4 after linking.
    static void writePublicXml(Path rJava, Path dst) throws IOException {
        // Without the R.java no public.xml is written, and aapt picks those ids itself.
        if (!Files.exists(rJava)) return;
        String src = new String(Files.readAllBytes(rJava), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // Matches each nested class indented four spaces. The reluctant body ends at the first
        // line made of four spaces and a closing brace, so R.java must keep that layout.
        Matcher cls = Pattern.compile("\\n    (?:\\w+ )*class (\\w+) \\{(.*?)\\n    \\}", Pattern.DOTALL).matcher(src);
        while (cls.find()) {
            String type = cls.group(1);
            // styleable holds arrays and indexes rather than single ids, so it gets no public
            // entry.
            if (type.equals("styleable")) continue;
            // Only decimal literals match; a hex constant such as 0x7f040001 fails at the x and is
            // skipped.
            Matcher f = Pattern.compile("int (\\w+) = (\\d+);").matcher(cls.group(2));
            while (f.find()) {
                long id = Long.parseLong(f.group(2));
                // 0x7f040001 & 0xff00ffff gives 0x7f000001, and OR 0x00010000 gives 0x7f010001.
                // The later swap turns that back into 0x7f040001.
                if (type.equals("attr")) id = (id & 0xff00ffffL) | 0x00010000L;
                // Style fields use underscores where the resource names have dots, so
                // Base_CardView is pinned as Base.CardView.
                String name = type.equals("style") ? f.group(1).replace('_', '.') : f.group(1);
                sb.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, id));
            }
        }
        Files.createDirectories(dst.getParent());
        Files.write(dst, sb.append("</resources>\n").toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- manifests

    static String manifestPackage(Path m) throws Exception {
        if (!Files.exists(m)) return null;
        return parse(m).getDocumentElement().getAttribute("package");
    }

    static Document parse(Path p) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(p.toFile());
    }

    static void mergeManifests(Path appManifest, List<Aar> aars, Path dst) throws Exception {
        Document doc = parse(appManifest);
        Element root = doc.getDocumentElement();
        // The app manifest must have an application element; otherwise app is null and the walk
        // below throws NullPointerException.
        Element app = (Element) root.getElementsByTagName("application").item(0);
        Set<String> seen = new HashSet<>();
        // Seeding seen with the app's own entries means the app's entries always win. After that,
        // the first AAR in list order wins for each tag and android:name pair.
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) seen.add(key((Element) n));
        for (Node n = app.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) seen.add(key((Element) n));
        for (Aar aar : aars) {
            Path m = aar.dir.resolve("AndroidManifest.xml");
            if (aar.testOnly || !Files.exists(m)) continue;
            Element lib = parse(m).getDocumentElement();
            for (Node n = lib.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (!(n instanceof Element)) continue;
                Element e = (Element) n;
                String tag = e.getTagName();
                // Only application children and permission or feature tags are taken from a
                // library, and every other top-level tag is dropped. startsWith also admits
                // uses-permission-sdk-23.
                if (tag.equals("application")) {
                    for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling())
                        if (c instanceof Element && seen.add(key((Element) c)))
                            app.appendChild(absolute(doc.importNode(c, true), aar.pkg));
                } else if ((tag.startsWith("uses-permission") || tag.equals("permission") || tag.equals("uses-feature")) && seen.add(key(e))) {
                    root.insertBefore(absolute(doc.importNode(e, true), aar.pkg), app);
                }
            }
        }
        StringWriter w = new StringWriter();
        javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        t.transform(new DOMSource(doc), new StreamResult(w));
        // ${applicationId} is replaced as plain text anywhere in the serialized manifest.
        Files.write(dst, w.toString().replace("${applicationId}", pkg).getBytes(StandardCharsets.UTF_8));
    }

    static String key(Element e) {
        // A missing android:name gives an empty string, so all nameless elements of one tag share
        // a key and only the first is kept.
        return e.getTagName() + ":" + e.getAttributeNS(ANDROID_NS, "name");
    }

    static Node absolute(Node n, String libPkg) {
        if (n instanceof Element) {
            Element e = (Element) n;
            String name = e.getAttributeNS(ANDROID_NS, "name");
            // Only names starting with a dot are resolved: .Foo in library com.lib becomes
            // com.lib.Foo. Full names are left alone, and nested elements are handled by the
            // recursion below.
            if (name.startsWith(".")) e.setAttributeNS(ANDROID_NS, "android:name", libPkg + name);
            for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) absolute(c, libPkg);
        }
        return n;
    }

    // ---------------------------------------------------------------- R classes

    static Map<String, String> parseSymbols(String txt) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String line : txt.split("\n")) {
            String[] p = line.trim().split(" ", 4);
            // "int attr foo 0x7f010000" becomes key "attr foo" and value "int 0x7f010000". The
            // limit of 4 keeps an int[] brace list whole. Shorter lines are ignored, and a
            // repeated key keeps its first position but its last value.
            if (p.length == 4) m.put(p[1] + " " + p[2], p[0] + " " + p[3]);
        }
        return m;
    }

    static void writeR(Path dir, String rPkg, Map<String, String> linked, Set<String> only) throws IOException {
        // TreeMap orders the nested classes by type name, while fields keep the order of linked.
        Map<String, StringBuilder> classes = new TreeMap<>();
        for (Map.Entry<String, String> e : linked.entrySet()) {
            // A null only writes everything. Otherwise, names the library lists but the link lacks
            // are simply absent.
            if (only != null && !only.contains(e.getKey())) continue;
            String[] k = e.getKey().split(" "), v = e.getValue().split(" ", 2);
            StringBuilder sb = classes.computeIfAbsent(k[0], x -> new StringBuilder());
            // The R.txt value is already a brace list, so "new int[] " is prefixed to it verbatim.
            if (v[0].equals("int[]"))
                sb.append("    public static final int[] ").append(k[1]).append(" = new int[] ").append(v[1]).append(";\n");
            else
                sb.append("    public static final int ").append(k[1]).append(" = ").append(v[1]).append(";\n");
        }
        StringBuilder src = new StringBuilder("package " + rPkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> c : classes.entrySet())
            src.append("  public static final class ").append(c.getKey()).append(" {\n").append(c.getValue()).append("  }\n");
        src.append("}\n");
        Path f = dir.resolve(rPkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.write(f, src.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- type swap in the linked output

    static int swap(int v, int a, int b) {
        // Ids outside package 0x7f, such as framework ids, pass through unchanged.
        if ((v >>> 24) != 0x7f) return v;
        int t = (v >>> 16) & 0xff;
        // With a=1, b=4, v=0x7f040002 has t=4 and returns 0x7f000002 | 0x00010000 = 0x7f010002.
        // Ids of other types are unchanged, and a second call with the same a and b restores the
        // original.
        if (t == a) return (v & 0xff00ffff) | (b << 16);
        if (t == b) return (v & 0xff00ffff) | (a << 16);
        return v;
    }

    static String swapTypesInText(String txt, int a, int b) {
        // Only lowercase hex with exactly six digits after 0x7f matches.
        Matcher m = Pattern.compile("0x7f[0-9a-f]{6}").matcher(txt);
        StringBuffer sb = new StringBuffer();
        while (m.find()) m.appendReplacement(sb, String.format("0x%08x", swap((int) Long.parseLong(m.group().substring(2), 16), a, b)));
        return m.appendTail(sb).toString();
    }

    static void swapTypesInApk(Path apk, int a, int b) throws IOException {
        Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
        try (ZipFile zf = new ZipFile(apk.toFile()); ZipOutputStream zo = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : Collections.list(zf.entries())) {
                byte[] data = zf.getInputStream(e).readAllBytes();
                // swapArsc returns the patched array, while swapXml edits data in place and
                // returns nothing.
                if (e.getName().equals("resources.arsc")) data = swapArsc(data, a, b);
                else if (e.getName().endsWith(".xml")) swapXml(data, a, b);
                ZipEntry n = new ZipEntry(e.getName());
                // ZipOutputStream needs size and CRC up front for a STORED entry, so both come
                // from the patched bytes. All other entries are deflated anew.
                if (e.getMethod() == ZipEntry.STORED) {
                    n.setMethod(ZipEntry.STORED);
                    n.setSize(data.length);
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    n.setCrc(crc.getValue());
                }
                zo.putNextEntry(n);
                zo.write(data);
                zo.closeEntry();
            }
        }
        // The APK is replaced only after every entry has been written to the .tmp file.
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    static boolean isRef(int dataType) {
        return dataType == 0x01 || dataType == 0x02 || dataType == 0x07 || dataType == 0x08;
    }

    static void swapValue(ByteBuffer bb, int at, int a, int b) {
        // Values are read in little-endian order: the type byte is at offset 3 and the data word
        // at offset 4.
        if (isRef(bb.get(at + 3) & 0xff)) bb.putInt(at + 4, swap(bb.getInt(at + 4), a, b));
    }

    // Compiled XML: the resource map and every typed value of attributes and CDATA.
    static void swapXml(byte[] data, int a, int b) {
        ByteBuffer bb = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        // An entry shorter than 8 bytes, or whose first short is not 0x0003, is left untouched.
        if (data.length < 8 || bb.getShort(0) != 0x0003) return;
        // The walk starts after the file header, stops at the total size that header records, and
        // advances by each chunk's own size.
        int pos = bb.getShort(2) & 0xffff, end = bb.getInt(4);
        while (pos + 8 <= end) {
            int type = bb.getShort(pos) & 0xffff, hsize = bb.getShort(pos + 2) & 0xffff, size = bb.getInt(pos + 4);
            // Chunk 0x0180 is the resource map: every 4-byte word after its header is an id and is
            // swapped directly.
            if (type == 0x0180) {
                for (int i = pos + hsize; i < pos + size; i += 4) bb.putInt(i, swap(bb.getInt(i), a, b));
            } else if (type == 0x0102) {
                int ext = pos + hsize;
                // The attribute start, record size and count sit 8, 10 and 12 bytes past the
                // header. Each attribute's typed value starts 12 bytes into its record.
                int attrStart = bb.getShort(ext + 8) & 0xffff, attrSize = bb.getShort(ext + 10) & 0xffff, count = bb.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < count; i++) swapValue(bb, ext + attrStart + i * attrSize + 12, a, b);
            } else if (type == 0x0104) {
                // The single typed value sits 4 bytes past this chunk's header.
                swapValue(bb, pos + hsize + 4, a, b);
            }
            pos += size;
        }
    }

    // resources.arsc: type ids of typeSpec/type chunks, type-name order, references, bag keys and parents.
    static byte[] swapArsc(byte[] data, int a, int b) {
        ByteBuffer bb = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        int pos = bb.getShort(2) & 0xffff, end = bb.getInt(4);
        while (pos < end) {
            int type = bb.getShort(pos) & 0xffff, size = bb.getInt(pos + 4);
            // Only top-level chunks are walked. The one whose id word at offset 8 equals 0x7f, the
            // package byte swap requires, is patched in place.
            if (type == 0x0200 && bb.getInt(pos + 8) == 0x7f) swapPackage(bb, pos, a, b);
            pos += size;
        }
        return data;
    }

    static void swapPackage(ByteBuffer bb, int pkgPos, int a, int b) {
        int hsize = bb.getShort(pkgPos + 2) & 0xffff, psize = bb.getInt(pkgPos + 4);
        // The type-strings offset follows the 8-byte header, the 4-byte id and a 256-byte name
        // field, and is relative to the package chunk.
        int typeStrings = pkgPos + bb.getInt(pkgPos + 8 + 4 + 256);
        // type names: swap the offsets of entries a-1 and b-1
        int hs = bb.getShort(typeStrings + 2) & 0xffff;
        // Type ids start at 1, so id a's name is string a-1. With a=1 and b=4, offsets 0 and 3
        // trade places and the names follow their chunks.
        int ia = typeStrings + hs + (a - 1) * 4, ib = typeStrings + hs + (b - 1) * 4;
        int t = bb.getInt(ia);
        bb.putInt(ia, bb.getInt(ib));
        bb.putInt(ib, t);
        int pos = pkgPos + hsize;
        List<int[]> chunks = new ArrayList<>();
        while (pos < pkgPos + psize) {
            int type = bb.getShort(pos) & 0xffff, size = bb.getInt(pos + 4);
            if (type == 0x0202 || type == 0x0201) {
                int id = bb.get(pos + 8) & 0xff;
                // Both chunk kinds get their id byte swapped, and 0x0201 chunks also get their
                // entries patched. Each chunk is recorded with its start, size and new id.
                if (id == a) bb.put(pos + 8, (byte) b);
                else if (id == b) bb.put(pos + 8, (byte) a);
                if (type == 0x0201) swapTypeChunk(bb, pos, a, b);
                chunks.add(new int[]{pos, size, bb.get(pos + 8) & 0xff});
            }
            pos += size;
        }
        // keep typeSpec/type chunks in increasing type id
        if (chunks.isEmpty()) return;
        // The span from the first recorded chunk to the end of the last is copied, then written
        // back end to end in new-id order, so it must hold only these chunks.
        int from = chunks.get(0)[0];
        int to = chunks.get(chunks.size() - 1)[0] + chunks.get(chunks.size() - 1)[1];
        byte[] copy = new byte[to - from];
        bb.position(from);
        bb.get(copy);
        List<int[]> sorted = new ArrayList<>(chunks);
        // List.sort is stable, so chunks sharing an id keep their order. With a=1, b=4, the chunks
        // that held id 4 move to the front.
        sorted.sort(Comparator.comparingInt(c -> c[2]));
        int w = from;
        for (int[] c : sorted) {
            bb.position(w);
            bb.put(copy, c[0] - from, c[1]);
            w += c[1];
        }
    }

    static void swapTypeChunk(ByteBuffer bb, int pos, int a, int b) {
        int hsize = bb.getShort(pos + 2) & 0xffff;
        // The count is read at offset 12 and the entries' base offset at 16, and the offset table
        // follows the header.
        int count = bb.getInt(pos + 12), entriesStart = bb.getInt(pos + 16);
        boolean sparse = (bb.get(pos + 9) & 0x01) != 0;
        for (int i = 0; i < count; i++) {
            int off = bb.getInt(pos + hsize + i * 4);
            // Sparse chunks keep each offset in the upper 16 bits of the table word, counted in
            // 4-byte units.
            if (sparse) off = (off >>> 16) * 4;
            if (off == -1) continue;
            int e = pos + entriesStart + off;
            int esize = bb.getShort(e) & 0xffff, flags = bb.getShort(e + 2) & 0xffff;
            // Flag bit 0 clear means one value right after the entry header. When set, a parent id
            // at +8 and a count at +12 are followed by that many 12-byte name/value pairs.
            if ((flags & 0x0001) == 0) {
                swapValue(bb, e + esize, a, b);
            } else {
                bb.putInt(e + 8, swap(bb.getInt(e + 8), a, b));
                int n = bb.getInt(e + 12);
                int[][] maps = new int[n][3];
                for (int k = 0; k < n; k++) {
                    int m = e + esize + k * 12;
                    // The value is swapped before its words are copied, so maps[k] already holds
                    // the patched data.
                    swapValue(bb, m + 4, a, b);
                    maps[k][0] = swap(bb.getInt(m), a, b);
                    maps[k][1] = bb.getInt(m + 4);
                    maps[k][2] = bb.getInt(m + 8);
                }
                // Swapping names can break key order: 0x7f010002 becomes 0x7f040002 and now sorts
                // after 0x7f030001. The pairs are therefore re-sorted by unsigned name and written
                // back.
                Arrays.sort(maps, (x, y) -> Integer.compareUnsigned(x[0], y[0]));
                for (int k = 0; k < n; k++) {
                    int m = e + esize + k * 12;
                    bb.putInt(m, maps[k][0]);
                    bb.putInt(m + 4, maps[k][1]);
                    bb.putInt(m + 8, maps[k][2]);
                }
            }
        }
    }
}

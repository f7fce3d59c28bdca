/*
 * Prepares an Android app build in stages that all read their paths from the shared opt map, so
 * main fills opt before anything else runs. It links the source tree, then unpacks each AAR. A
 * stamp file skips the jars and res of an AAR already unpacked, but its manifest package and R.txt
 * are read again on every run. It then rewrites the library resources and compiles and links them
 * with aapt2. The R.txt from that link supplies the final ids, and each library's own R.txt
 * decides which of them its R class gets.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven (exec-maven-plugin, generate-sources) with the JDK's single-file source
 * launcher: `java buildtools/AndroidPrep.java key=value ...`. No dependencies beyond the JDK.
 *
 * 1. Lays out the sources that are built: src/main/java less the globs of excluded-sources.txt,
 *    plus stubs/ (less stubs/server/, which the tests compile), as links under target/app-src.
 * 2. For every .aar in aars.main (and aars.test): extracts classes.jar and libs/*.jar into
 *    classes.main (target/classes) or classes.test (target/test-classes), so that kotlinc, javac
 *    and surefire see them; remembers the library package (AndroidManifest.xml) and res/.
 * 3. Makes every library's res/ digestible by Debian's aapt2 (Android 10): drops -vNN dirs with
 *    NN > maxSdk, inlines <macro>s, drops android:lStar (API 31).
 * 4. Runs aapt2 compile + link once (libraries as overlays, the app last), writes R.java for the
 *    app, an R class per library from its R.txt, and the resource APK.
 * 5. Writes com/android/tools/test_config.properties for Robolectric (binary resources).
 */
public class AndroidPrep {
  /**
   * Filled by main before any other method runs; a key missing from the arguments yields null,
   * which Paths.get rejects.
   */
  static Map<String, String> opt = new HashMap<>();

  public static void main(String[] args) throws Exception {
    // Each argument splits at its first '=', so a value may itself contain '=': aars.main=a=b
    // gives key aars.main and value a=b. A repeated key keeps its last value.
    for (String a : args) opt.put(a.substring(0, a.indexOf('=')), a.substring(a.indexOf('=') + 1));
    Path out = Paths.get(opt.get("out")).toAbsolutePath();
    Path work = Files.createDirectories(out.resolve("android"));
    // Resource directories whose -vNN qualifier is above this level are dropped below.
    int maxSdk = Integer.parseInt(opt.getOrDefault("maxSdk", "29"));
    long t0 = System.currentTimeMillis();
    // Runs before t0 is compared, so the unpack time in the final report includes linking the
    // sources.
    int built = linkSources();

    // Keyed by package, so AARs that share a package feed one R class.
    Map<String, List<String>> libSymbols = new LinkedHashMap<>(); // package -> lines of the AAR's R.txt
    List<Path> libRes = new ArrayList<>();
    // Shared by all libraries, so a macro defined in one library also resolves references in
    // another.
    Map<String, String> macros = new HashMap<>();
    for (String scope : new String[] {"main", "test"}) {
      Path dir = Paths.get(opt.get("aars." + scope));
      if (!Files.isDirectory(dir)) continue;
      Path classes = Files.createDirectories(Paths.get(opt.get("classes." + scope)));
      List<Path> aars;
      try (Stream<Path> s = Files.list(dir)) {
        // Sorted so extraction order, overlay order and R class contents repeat from run to run.
        aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
      }
      for (Path aar : aars) {
        String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
        Path res = work.resolve("res-raw").resolve(name);
        // One stamp per AAR and scope; while it exists, classes and res are not extracted again.
        // Deleting it forces a fresh unpack.
        Path stamp = work.resolve("stamps").resolve(name + "." + scope);
        boolean fresh = !Files.exists(stamp);
        String pkg = null;
        List<String> rtxt = List.of();
        try (ZipFile z = new ZipFile(aar.toFile())) {
          for (ZipEntry e : Collections.list(z.entries())) {
            String n = e.getName();
            if (n.equals("AndroidManifest.xml")) {
              // Takes the first package="..." in the manifest text; with none, pkg stays null and
              // the library gets no R class.
              Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(z, e));
              if (m.find()) pkg = m.group(1);
            } else if (n.equals("R.txt")) {
              // Blank lines are dropped so only symbol lines reach the R class writer.
              rtxt = read(z, e).lines().filter(l -> !l.isBlank()).collect(Collectors.toList());
            } else if (fresh && (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))) {
              unjar(z.getInputStream(e), classes);
            } else if (fresh && n.startsWith("res/") && !e.isDirectory()) {
              // Strips the leading res/, so res/values/values.xml lands in
              // res-raw/<name>/values/values.xml.
              Path t = res.resolve(n.substring(4));
              Files.createDirectories(t.getParent());
              try (InputStream in = z.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
            }
          }
        }
        Files.createDirectories(stamp.getParent());
        // Written only after the whole AAR was read, so an unpack that throws leaves no stamp and
        // is retried on the next run.
        if (fresh) Files.write(stamp, new byte[0]);
        // A library needs both a package and a non-empty R.txt to get an R class.
        if (pkg != null && !rtxt.isEmpty()) libSymbols.computeIfAbsent(pkg, k -> new ArrayList<>()).addAll(rtxt);
        // Checked on every run, so res unpacked on an earlier run still joins the link.
        if (Files.isDirectory(res)) libRes.add(res);
      }
    }
    long t1 = System.currentTimeMillis();

    // --- library resources -> copies that Debian's aapt2 (Android 10) takes
    Pattern vq = Pattern.compile("-v(\\d+)(?=-|$)");
    // DOTALL lets a macro body span lines, and the lazy .*? stops at the first </macro>, so
    // neighbouring macros stay apart.
    Pattern macroDef = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    List<Path> cleanRes = new ArrayList<>();
    Map<Path, String> texts = new LinkedHashMap<>();
    for (Path res : libRes) {
      Path dst = work.resolve("res").resolve(res.getFileName());
      // Each cleaned copy is rebuilt from scratch, so files that are now skipped or gone do not
      // linger from a previous run.
      deleteTree(dst);
      cleanRes.add(dst);
      try (Stream<Path> s = Files.walk(res)) {
        for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
          String dirName = f.getParent().getFileName().toString();
          Matcher m = vq.matcher(dirName);
          // Only the first -vNN counts, and only when '-' or the end follows it. With maxSdk 29,
          // values-v31 is skipped, while values-v29 and layout-sw600dp-v13 are kept.
          if (m.find() && Integer.parseInt(m.group(1)) > maxSdk) continue;
          Path t = dst.resolve(res.relativize(f).toString());
          Files.createDirectories(t.getParent());
          if (f.toString().endsWith(".xml")) {
            String x = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
            // Macros are collected from every values directory before any file is written, so
            // references resolve whatever order the walk takes.
            if (dirName.startsWith("values")) {
              Matcher md = macroDef.matcher(x);
              while (md.find()) macros.put(md.group(1), md.group(2).trim());
            }
            // XML is held until all macros are known; other files are copied as they are.
            texts.put(t, x);
          } else {
            Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
          }
        }
      }
    }
    Pattern macroRef = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    for (Map.Entry<Path, String> e : texts.entrySet()) {
      // Definitions are stripped, so aapt2 never sees a <macro> element.
      String x = macroDef.matcher(e.getValue()).replaceAll("");
      // Up to five rounds let a macro whose body refers to another macro resolve. A reference with
      // no definition stays as it is, so the loop then runs all five rounds.
      for (int i = 0; i < 5 && x.contains("@macro/"); i++) {
        // quoteReplacement keeps dollar signs and backslashes in a macro body literal.
        x = macroRef.matcher(x).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
      }
      // Removes both the attribute declaration and every android:lStar attribute, together with
      // the whitespace before it.
      x = x.replaceAll("<attr\\s+name=\"android:lStar\"\\s*/>", "").replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
      Files.write(e.getKey(), x.getBytes(StandardCharsets.UTF_8));
    }
    long t2 = System.currentTimeMillis();

    // --- aapt2: compile each res dir, link with overlays (last wins: libraries first, app last)
    Path gen = Paths.get(opt.get("gen")).toAbsolutePath();
    // Clearing gen keeps the R classes of packages that are no longer present from lingering.
    deleteTree(gen);
    Files.createDirectories(gen);
    Path apk = work.resolve("resources.ap_");
    String aapt2 = opt.get("aapt2"), pkg = opt.get("package");
    Path flat = work.resolve("flat");
    deleteTree(flat);
    Files.createDirectories(flat);
    // --output-text-symbols writes the final ids that the library R classes below are built from.
    List<String> cmd = new ArrayList<>(List.of(aapt2, "link", "--auto-add-overlay", "-o", apk.toString(),
        "-I", opt.get("framework"), "--manifest", opt.get("manifest"), "--java", gen.toString(),
        "--output-text-symbols", work.resolve("R.txt").toString()));
    List<Path> dirs = new ArrayList<>(cleanRes);
    // aapt2 lets the last overlay win. cleanRes [a, b] becomes -R b, -R a, -R app, so a overrides
    // b and the app overrides both.
    Collections.reverse(dirs);
    if (Files.isDirectory(Paths.get(opt.get("res")))) dirs.add(Paths.get(opt.get("res")));
    for (int i = 0; i < dirs.size(); i++) {
      // The index keeps zip names unique even when two directories share a file name.
      Path z = flat.resolve(dirs.get(i).getFileName() + "-" + i + ".zip");
      run(List.of(aapt2, "compile", "--dir", dirs.get(i).toString(), "-o", z.toString()), work);
      cmd.add("-R"); cmd.add(z.toString());
    }
    // One link over all compiled zips; --auto-add-overlay lets an overlay add resources that no
    // earlier one defines.
    run(cmd, work);
    long t3 = System.currentTimeMillis();

    // Library R classes: only the symbols each AAR lists in its R.txt, with the app's final ids
    Map<String, String> symbols = new HashMap<>();
    for (String l : Files.readAllLines(work.resolve("R.txt"))) {
      // The limit of 4 keeps a styleable's space-separated value list whole. The line int string
      // app_name 0x7f0e0001 maps the key string app_name to 0x7f0e0001.
      String[] f = l.split(" ", 4);
      symbols.put(f[1] + " " + f[2], f[3]);
    }
    // aapt2 already wrote the app package's R.java through --java; a library class there would
    // replace it.
    libSymbols.remove(pkg);
    int missing = 0;
    for (Map.Entry<String, List<String>> lib : libSymbols.entrySet()) {
      // TreeMap orders the nested classes by type name, so the generated source is stable.
      Map<String, StringBuilder> classes = new TreeMap<>();
      Set<String> seen = new HashSet<>();
      for (String l : lib.getValue()) {
        String[] f = l.split(" ", 4);
        String kind = f[0], type = f[1], name = f[2];
        // A symbol repeated within a package, as when several AARs share that package, is written
        // once, and its first occurrence wins.
        if (!seen.add(type + " " + name)) continue;
        String v = symbols.get(type + " " + name);
        // android:lStar was stripped above, so Foo_android_lStar falls back to the id of
        // Foo_lStar.
        if (v == null && name.endsWith("_android_lStar")) v = symbols.get(type + " " + name.replace("_android_lStar", "_lStar"));
        // An unresolved symbol still gets a field, 0 or an empty array, so code that refers to it
        // compiles; missing counts these for the warning below.
        if (v == null) { missing++; v = kind.equals("int[]") ? "{ }" : "0"; }
        classes.computeIfAbsent(type, t -> new StringBuilder()).append("    public static ").append(kind).append(' ')
            .append(name).append(" = ").append(v).append(";\n");
      }
      StringBuilder src = new StringBuilder("package " + lib.getKey() + ";\n\npublic final class R {\n");
      classes.forEach((t, b) -> src.append("  public static final class ").append(t).append(" {\n").append(b).append("  }\n"));
      // For example, package com.example.lib writes gen/com/example/lib/R.java.
      Path f = gen.resolve(lib.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.writeString(f, src.append("}\n"));
    }
    if (missing > 0) System.out.println("AndroidPrep: " + missing + " library R symbols have no resource (dropped -v30+ only?), set to 0");

    // --- Robolectric: binary resources from the resource APK
    Path cfg = Paths.get(opt.get("classes.test"), "com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Properties props = new Properties();
    props.setProperty("android_resource_apk", apk.toString());
    props.setProperty("android_merged_manifest", Paths.get(opt.get("manifest")).toAbsolutePath().toString());
    props.setProperty("android_custom_package", pkg);
    // Written under the test classes directory, so it sits at that resource path on the test
    // classpath.
    try (OutputStream o = Files.newOutputStream(cfg)) { props.store(o, "generated by buildtools/AndroidPrep.java"); }
    // The +1 counts the app's own R package, which was removed from libSymbols.
    System.out.printf("AndroidPrep: %d sources, %d libraries, %d R packages; unpack %d ms, res %d ms, aapt2 %d ms%n",
        built, libRes.size(), libSymbols.size() + 1, t1 - t0, t2 - t1, t3 - t2);
  }

  /** Links src/main/java (less excluded-sources.txt) and stubs/ (less server/) into one source root. */
  static int linkSources() throws IOException {
    Path java = Paths.get(opt.get("java")), stubs = Paths.get(opt.get("stubs")), dest = Paths.get(opt.get("sources"));
    List<PathMatcher> excluded = new ArrayList<>();
    Path list = Paths.get(opt.get("excluded"));
    if (Files.exists(list)) for (String g : Files.readAllLines(list)) {
      g = g.replaceFirst("#.*", "").trim();
      if (!g.isEmpty()) excluded.add(FileSystems.getDefault().getPathMatcher("glob:" + (g.endsWith("/") ? g + "**" : g)));
    }
    // Files.walk does not follow links by default, so this removes the old links, not the files
    // they point to.
    deleteTree(dest);
    int n = 0;
    for (Path root : List.of(java, stubs)) {
      if (!Files.isDirectory(root)) continue;
      List<Path> files;
      try (Stream<Path> s = Files.walk(root)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
      for (Path f : files) {
        Path rel = root.relativize(f);
        // Globs match paths relative to the java root. For stubs, Path.startsWith compares whole
        // name elements, so server/X.java is skipped but serverless/X.java is not.
        if (root == java ? excluded.stream().anyMatch(m -> m.matches(rel)) : rel.startsWith("server")) continue;
        Path t = dest.resolve(rel.toString());
        Files.createDirectories(t.getParent());
        // A relative path found under both roots makes this throw, because its first link already
        // exists.
        Files.createSymbolicLink(t, f.toAbsolutePath());
        n++;
      }
    }
    return n;
  }

  static void run(List<String> cmd, Path work) throws Exception {
    // Written before each process starts, so after a failure the file holds the failing command,
    // one argument per line.
    Files.write(work.resolve("aapt-command.txt"), String.join("\n", cmd).getBytes(StandardCharsets.UTF_8));
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    // A nonzero exit ends the whole launcher with status 1.
    if (p.waitFor() != 0) { System.err.println("failed: " + work.resolve("aapt-command.txt")); System.exit(1); }
  }

  static String read(ZipFile z, ZipEntry e) throws IOException {
    try (InputStream in = z.getInputStream(e)) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
  }

  static void unjar(InputStream in, Path dest) throws IOException {
    ZipInputStream zin = new ZipInputStream(in);
    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
      String n = e.getName();
      // Skipping manifests and module-info.class keeps several jars unpacked into one directory
      // from leaving a manifest or module descriptor there.
      if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")) continue;
      Path t = dest.resolve(n).normalize();
      // Entries whose normalized path falls outside dest are skipped.
      if (!t.startsWith(dest)) continue;
      Files.createDirectories(t.getParent());
      // Copies only up to the end of the current entry.
      Files.copy(zin, t, StandardCopyOption.REPLACE_EXISTING);
    }
  }

  static void deleteTree(Path p) throws IOException {
    // NOFOLLOW_LINKS lets a broken link at p still be removed.
    if (!Files.exists(p, LinkOption.NOFOLLOW_LINKS)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse order puts every child before its parent, so each directory is empty when it is
      // deleted.
      for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
    }
  }
}

#!/usr/bin/env python3
"""Android build steps for a Maven build with no Android SDK: run by maven-antrun at generate-sources.

1. explode each AAR's classes.jar + libs/*.jar (main AARs -> target/classes, test-only -> target/test-classes)
2. copy each AAR's res/ and rewrite aapt2-era syntax that Debian's aapt (v1) rejects, and references to
   framework resources newer than its framework-res.apk (API 29)
3. pin the ids of every hand-written R.java under src/main/java via a generated public.xml
4. one `aapt package` run -> resources.ap_ + R.txt; R.java for the app (unless hand-written) and for
   every library package (from the AAR's R.txt, ids from the merged table)
5. write com/android/tools/test_config.properties for Robolectric (binary resources mode)
usage: android_prep.py <basedir> <targetdir>
"""
import glob, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MERGE_MANIFESTS_OF = ["androidx.compose.ui.ui-test-manifest"]  # AARs whose <application> children are merged
base, target = sys.argv[1], sys.argv[2]
work = f"{target}/aapt"


def log(*a):
    print("[android_prep]", *a, flush=True)


def explode(aar_dir, dest, stamp_dir):
    """unzip each AAR's jars into dest; returns {artifact-name: unpacked dir}"""
    out = {}
    for aar in sorted(glob.glob(f"{aar_dir}/*.aar")):
        name = os.path.basename(aar)[:-4]
        d = f"{target}/aar/{name}"
        stamp = f"{stamp_dir}/{name}.stamp"
        out[name] = d
        if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar):
            continue
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)
        with zipfile.ZipFile(aar) as z:
            z.extractall(d, [n for n in z.namelist() if n.startswith(("res/", "assets/", "libs/"))
                             or n in ("classes.jar", "AndroidManifest.xml", "R.txt")])
        for jar in [f"{d}/classes.jar"] + sorted(glob.glob(f"{d}/libs/*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(dest, [n for n in z.namelist() if not n.startswith("META-INF/")
                                        or n.endswith(".kotlin_module") or "/services/" in n])
        os.makedirs(stamp_dir, exist_ok=True)
        open(stamp, "w").close()
    return out


os.makedirs(work, exist_ok=True)
libs = explode(f"{target}/aar-files/main", f"{target}/classes", f"{work}/stamps/main")
libs.update(explode(f"{target}/aar-files/test", f"{target}/test-classes", f"{work}/stamps/test"))
log(f"{len(libs)} AARs exploded")

# ---- framework (API 29) public symbols -------------------------------------------------------------
fw = set()
for line in subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout.splitlines():
    m = re.match(r"\s*spec resource 0x\w+ android:(\w+)/(\S+): flags=0x40000000", line)
    if m:
        fw.add((m.group(1), m.group(2)))
fw_attrs = {n for t, n in fw if t == "attr"}
FALLBACK = {"color": "#FF808080", "dimen": "0dp", "integer": "0", "bool": "false", "string": ""}


# ---- rewrite resources for aapt v1 -----------------------------------------------------------------
def fix_ref(m):
    """@android:type/name or ?android:attr/name newer than API 29 -> literal fallback, else @null"""
    t, n = m.group(2) or "attr", m.group(3)
    if (t, n) in fw or (t == "attr" and n in fw_attrs):
        return m.group(0)
    stats["framework refs replaced"] += 1
    return FALLBACK.get(t, "@null") if m.group(1) == "@" else "@null"


REF = re.compile(r"([@?])android:(?:(\w+)/)?(\w+)")
new_attrs = {}
stats = {"framework refs replaced": 0, "style items dropped": 0, "xml attrs dropped": 0}


def drop(what):
    stats[what] += 1
    return ""


def rewrite_values(text, macros):
    text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    # aapt2 allows fractions in <dimen>; aapt1 needs an explicit item
    text = re.sub(r"<dimen name=\"([^\"]+)\">\s*(-?[\d.]+%p?)\s*</dimen>",
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r"<macro name=\"[^\"]+\">[^<]*</macro>", "", text)
    text = re.sub(r"@macro/(\w+)", lambda m: macros[m.group(1)], text)
    # <attr name="android:x" format=".."/> inside declare-styleable: aapt1 treats it as a redefinition
    text = re.sub(r"(<attr)((?:\s+format=\"[^\"]*\")?)(\s+name=\"android:\w+\")\s*format=\"[^\"]*\"", r"\1\3", text)
    text = re.sub(r"(<attr)\s+format=\"[^\"]*\"(\s+name=\"android:\w+\")", r"\1\2", text)

    def styleable_attr(m):  # framework attr unknown to API 29: local stand-in attr of the same R field name
        n = m.group(1)
        if n in fw_attrs:
            return m.group(0)
        new_attrs[n] = True
        return f'<attr name="android_{n}"'
    text = re.sub(r"<attr name=\"android:(\w+)\"", styleable_attr, text)
    text = re.sub(r"\s*<item name=\"android:(\w+)\"[^>]*>[^<]*</item>",
                  lambda m: m.group(0) if m.group(1) in fw_attrs else drop("style items dropped"), text)
    # '@android:color/system_accent1_10' and the like
    text = re.sub(r">\s*([@?]android:[\w/]+)\s*<", lambda m: ">" + REF.sub(fix_ref, m.group(1)) + "<", text)
    return text


def rewrite_xml(text, macros):
    text = re.sub(r"@macro/(\w+)", lambda m: macros[m.group(1)], text)
    text = text.replace('"@id/', '"@+id/')  # aapt1 rejects forward references to ids
    text = re.sub(r"\s+android:(\w+)=\"[^\"]*\"",
                  lambda m: m.group(0) if m.group(1) in fw_attrs else drop("xml attrs dropped"), text)
    return re.sub(r"=\"([@?]android:[\w/]+)\"", lambda m: '="' + REF.sub(fix_ref, m.group(1)) + '"', text)


def copy_res(src, dst, macros):
    shutil.rmtree(dst, ignore_errors=True)
    for root, _, files in os.walk(src):
        rel = os.path.relpath(root, src)
        os.makedirs(f"{dst}/{rel}", exist_ok=True)
        for f in files:
            s, d = f"{root}/{f}", f"{dst}/{rel}/{f}"
            if not f.endswith(".xml"):
                shutil.copyfile(s, d)
                continue
            t = open(s, encoding="utf-8").read()
            t = rewrite_values(t, macros) if rel.startswith("values") else rewrite_xml(t, macros)
            open(d, "w", encoding="utf-8").write(t)


def manifest_package(path):
    m = re.search(r"package=\"([\w.]+)\"", open(path, encoding="utf-8").read())
    return m.group(1) if m else None


app_manifest = f"{base}/src/main/AndroidManifest.xml"
app_pkg = manifest_package(app_manifest)
lib_res = [(n, d) for n, d in sorted(libs.items()) if os.path.isdir(f"{d}/res")]
macros = {}
for _, d in lib_res:
    for f in glob.glob(f"{d}/res/values*/*.xml"):
        for m in re.finditer(r"<macro name=\"([^\"]+)\">([^<]*)</macro>", open(f, encoding="utf-8").read()):
            macros[m.group(1)] = m.group(2).strip()
res_dirs = [f"{work}/res/app"]
copy_res(f"{base}/src/main/res", f"{work}/res/app", macros)
for n, d in lib_res:
    copy_res(f"{d}/res", f"{work}/res/{n}", macros)
    res_dirs.append(f"{work}/res/{n}")

# ---- hand-written R.java files: their packages get no generated R, their ids get pinned ---------------
hand_r, pins, hand_arrays = {}, {}, {}
for f in glob.glob(f"{base}/src/main/java/**/R.java", recursive=True):
    src = open(f, encoding="utf-8").read()
    pkg = re.search(r"^\s*package\s+([\w.]+)", src, re.M).group(1)
    fields = {}
    for am in re.finditer(r"int\[\]\s+(\w+)\s*=\s*\{([^}]*)\}", src):
        hand_arrays[(pkg, am.group(1))] = [int(x, 0) for x in re.findall(r"0x[0-9a-fA-F]+|\d+", am.group(2))]
    for cm in re.finditer(r"class\s+(\w+)\s*\{([^}]*)\}", src):
        if cm.group(1) == "styleable":
            continue
        for fm in re.finditer(r"int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", cm.group(2)):
            v = int(fm.group(2), 0)
            fields[(cm.group(1), fm.group(1))] = v
            if pins.setdefault((cm.group(1), fm.group(1)), v) != v:
                sys.exit(f"conflicting ids for {cm.group(1)}/{fm.group(1)} in {f}")
    hand_r[pkg] = fields
defined = {}  # (type, R field name) -> resource name
for d in res_dirs:
    for f in glob.glob(f"{d}/*/*"):
        qual = os.path.basename(os.path.dirname(f))
        t = qual.split("-")[0]
        if t == "values":
            for m in re.finditer(r"<(\w[\w-]*)\s[^>]*name=\"([^\"]+)\"", open(f, encoding="utf-8").read()):
                tag, n = m.group(1), m.group(2)
                tt = {"string-array": "array", "integer-array": "array", "declare-styleable": None, "enum": "id",
                      "flag": "id", "item": None}.get(tag, tag)
                if tag == "item":
                    tm = re.match(r"[^>]*type=\"(\w+)\"", m.string[m.start():])  # type may follow name
                    tt = tm.group(1) if tm else None
                if tt:
                    defined[(tt, n.replace(".", "_"))] = n
        else:
            n = os.path.basename(f).split(".")[0]
            defined[(t, n)] = n
            if f.endswith(".xml"):
                for m in re.finditer(r"@\+id/(\w+)", open(f, encoding="utf-8").read()):
                    defined[("id", m.group(1))] = m.group(1)
with open(f"{work}/res/app/values/zz_pinned_public.xml", "w") as out:
    out.write("<resources>\n")
    for (t, n), v in sorted(pins.items(), key=lambda x: x[1]):
        if (t, n) in defined:
            if t == "id":  # aapt1 reads public.xml before layouts' @+id: declare pinned ids as values
                out.write(f'  <item type="id" name="{n}"/>\n')
            out.write(f'  <public type="{t}" name="{defined[(t, n)]}" id="0x{v:08x}"/>\n')
        else:
            log(f"WARNING not pinned, no such resource: {t}/{n}")
    # aapt1 aborts unless type 0x01 is attr or empty, and the hand-written R files put attr at 0x04: give
    # every type a fixed id (the hand-written one where there is one, else a free one), leaving 0x01 empty
    type_ids = {t: (v >> 16) & 0xff for (t, _), v in pins.items()}
    free = (i for i in range(2, 0x100) if i not in type_ids.values())
    for t in sorted({t for t, _ in defined}):
        if not any(pt == t and (pt, n) in defined for pt, n in pins):
            tid = type_ids[t] if t in type_ids else type_ids.setdefault(t, next(free))
            n = min(n for dt, n in defined if dt == t)
            if t == "id":
                out.write(f'  <item type="id" name="{n}"/>\n')
            out.write(f'  <public type="{t}" name="{defined[(t, n)]}" id="0x7f{tid:02x}0000"/>\n')
    out.write("</resources>\n")
log("API>29 framework references:", ", ".join(f"{k} {v}" for k, v in stats.items()))
if new_attrs:
    with open(f"{work}/res/app/values/zz_framework_standins.xml", "w") as out:
        out.write("<resources>\n" + "".join(
            f'  <attr name="android_{n}" format="reference|string|integer|boolean|color|float|dimension|fraction"/>\n'
            for n in sorted(new_attrs)) + "</resources>\n")
    log("stand-in attrs for framework attrs newer than API 29:", ", ".join(sorted(new_attrs)))

# ---- merged manifest (app + <application> children of a few AARs, e.g. ui-test-manifest) ----------
mf = open(app_manifest, encoding="utf-8").read()
extra = ""
for n in MERGE_MANIFESTS_OF:
    if n in libs:
        m = re.search(r"<application[^>]*>(.*)</application>", open(f"{libs[n]}/AndroidManifest.xml").read(), re.S)
        extra += m.group(1) if m else ""
mf = rewrite_xml(mf.replace("</application>", extra + "</application>"), macros)  # drops API>29 attributes
open(f"{work}/AndroidManifest.xml", "w", encoding="utf-8").write(mf)

# ---- aapt --------------------------------------------------------------------------------------------
gen = f"{target}/generated-sources/r"
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
os.makedirs(f"{work}/assets", exist_ok=True)
shutil.rmtree(f"{work}/gen", ignore_errors=True)
os.makedirs(f"{work}/gen")
for d in [f"{base}/src/main/assets"] + [f"{d}/assets" for d in libs.values()]:
    if os.path.isdir(d):
        shutil.copytree(d, f"{work}/assets", dirs_exist_ok=True)
cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-crunch", "-M", f"{work}/AndroidManifest.xml",
       "-I", FRAMEWORK, "-A", f"{work}/assets", "-m", "-J", f"{work}/gen", "--output-text-symbols", work,
       "-F", f"{work}/resources.ap_"]
for d in res_dirs:
    cmd += ["-S", d]
r = subprocess.run(cmd, capture_output=True, text=True)
if r.returncode != 0:
    print("\n".join(l for l in r.stderr.splitlines() if not l.startswith("ResourceType"))[:20000], file=sys.stderr)
    sys.exit(f"aapt failed ({r.returncode})")
log(f"aapt: {len(res_dirs)} res dirs -> {work}/resources.ap_")

# ---- R classes -----------------------------------------------------------------------------------------
table, styleables = {}, {}
for line in open(f"{work}/R.txt"):
    p = line.split(None, 3)
    if p[0] == "int[]":
        styleables[p[2]] = p[3].strip()
    else:
        table[(p[1], p[2])] = p[3].strip()
mismatch = [f"{t}/{n}: R.java {v:#x}, table {table.get((t, n))}" for (t, n), v in pins.items()
            if (t, n) in table and int(table[(t, n)], 0) != v]
mismatch += [f"styleable {p}.{n}: R.java {[hex(x) for x in a]}, table {styleables.get(n)}"
             for (p, n), a in hand_arrays.items()
             if [int(x, 0) for x in re.findall(r"0x[0-9a-fA-F]+", styleables.get(n, ""))] != a]
if mismatch:
    sys.exit("pinned ids not honoured by aapt:\n" + "\n".join(mismatch))
log(f"{len(pins)} hand-written ids and {len(hand_arrays)} styleable arrays match the resource table")


def write_r(pkg, symbols):
    """symbols: iterable of (type, name, is_array)"""
    by_type = {}
    for t, n, arr in symbols:
        if arr:
            if n in styleables:
                by_type.setdefault(t, []).append(f"public static final int[] {n} = {styleables[n]};")
        elif (t, n) in table:
            by_type.setdefault(t, []).append(f"public static final int {n} = {table[(t, n)]};")
    d = f"{gen}/{pkg.replace('.', '/')}"
    os.makedirs(d, exist_ok=True)
    with open(f"{d}/R.java", "w") as out:
        out.write(f"package {pkg};\n\npublic final class R {{\n")
        for t in sorted(by_type):
            out.write(f"  public static final class {t} {{\n    " + "\n    ".join(sorted(set(by_type[t]))) + "\n  }\n")
        out.write("}\n")


if app_pkg not in hand_r:
    shutil.copy(f"{work}/gen/{app_pkg.replace('.', '/')}/R.java", f"{gen}/")  # full app R
    os.makedirs(f"{gen}/{app_pkg.replace('.', '/')}", exist_ok=True)
    os.replace(f"{gen}/R.java", f"{gen}/{app_pkg.replace('.', '/')}/R.java")
lib_syms = {}
for n, d in sorted(libs.items()):
    pkg = manifest_package(f"{d}/AndroidManifest.xml") if os.path.exists(f"{d}/AndroidManifest.xml") else None
    if not pkg or pkg == app_pkg or pkg in hand_r or not os.path.exists(f"{d}/R.txt"):
        continue
    for line in open(f"{d}/R.txt"):
        p = line.split()
        if len(p) >= 3:
            lib_syms.setdefault(pkg, set()).add((p[1], p[2], p[0] == "int[]"))
for pkg, syms in lib_syms.items():
    write_r(pkg, syms)
log(f"R.java written for {len(lib_syms)} library packages; hand-written R kept for: {', '.join(sorted(hand_r))}")

# ---- Robolectric build-system API ---------------------------------------------------------------------
tc = f"{target}/test-classes/com/android/tools"
os.makedirs(tc, exist_ok=True)
with open(f"{tc}/test_config.properties", "w") as out:
    out.write(f"android_merged_manifest={work}/AndroidManifest.xml\n"
              f"android_resource_apk={work}/resources.ap_\n"
              f"android_custom_package={app_pkg}\n")
log("wrote", f"{tc}/test_config.properties")

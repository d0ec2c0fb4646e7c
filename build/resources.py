#!/usr/bin/env python3
"""Does what the Android build does for this Maven build: unpacks the AAR libraries onto the class
paths and compiles the resources with Debian's aapt, so that every resource keeps the number that
the committed R.java gives it. Run by Maven in generate-sources; argument: framework-res.apk."""
import os, re, shutil, subprocess, sys, zipfile

framework = sys.argv[1]
base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(base, "target")
package = "com.zenvetec.shridevimtk"
committed_r = os.path.join(base, "src/main/java", package.replace(".", "/"), "R.java")
manifest = os.path.join(base, "src/main/AndroidManifest.xml")
generated = os.path.join(target, "generated-sources/aapt")


def unpack(aar, classes_dir):
    """Unzips one AAR; its classes go to classes_dir. Returns (res folder or None, package)."""
    out = os.path.join(target, "aar-unpacked", os.path.basename(aar)[:-4])
    shutil.rmtree(out, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    jars = [os.path.join(out, "classes.jar")]
    libs = os.path.join(out, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes_dir, [n for n in z.namelist() if not n.startswith("META-INF/")])
    res = os.path.join(out, "res")
    text = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
    lib_package = re.search(r'package="([^"]+)"', text).group(1)
    return (res if os.path.isdir(res) and os.listdir(res) else None), lib_package


def aapt(extra_res, apk, extra=()):
    args = ["aapt", "package", "-f", "--auto-add-overlay", "-M", manifest, "-I", framework]
    for res in extra_res:
        args += ["-S", res]
    subprocess.run(args + ["-F", apk] + list(extra), check=True)


def r_fields(path):
    """{(type, field): number} of an R.java file."""
    fields, kind = {}, None
    for line in open(path, encoding="utf-8"):
        m = re.search(r"class (\w+) \{", line)
        if m:
            kind = m.group(1)
        m = re.search(r"int (\w+) ?= ?(0x[0-9a-fA-F]+|\d+);", line)
        if m and kind:
            fields[(kind, m.group(1))] = int(m.group(2), 0)
    return fields


main_aars = sorted(os.listdir(os.path.join(target, "aar/main")))
res_dirs, packages = [os.path.join(base, "src/main/res")], []
os.makedirs(os.path.join(target, "classes"), exist_ok=True)
for aar in main_aars:
    res, lib_package = unpack(os.path.join(target, "aar/main", aar), os.path.join(target, "classes"))
    packages.append(lib_package)
    if res:
        res_dirs.append(res)
os.makedirs(os.path.join(target, "test-classes"), exist_ok=True)
for aar in sorted(os.listdir(os.path.join(target, "aar/test"))):
    if aar not in main_aars:
        unpack(os.path.join(target, "aar/test", aar), os.path.join(target, "test-classes"))

# Pass 1: what is defined.
aapt(res_dirs, os.path.join(target, "pass1.ap_"))
dump = subprocess.run(["aapt", "dump", "resources", os.path.join(target, "pass1.ap_")],
                      check=True, capture_output=True, text=True).stdout
defined = set(re.findall(r"resource 0x[0-9a-f]+ " + re.escape(package) + r":(\w+)/([\w.]+):", dump))

# public.xml: the committed number of every defined resource that R.java names. R.java puts anim
# at type 0x01, which aapt reserves for attr, so anims are left out.
wanted = r_fields(committed_r)
public = os.path.join(target, "public-res/values")
os.makedirs(public, exist_ok=True)
lines = []
for kind, name in sorted(defined):
    number = wanted.get((kind, name.replace(".", "_")))
    if number is None or kind == "anim":
        continue
    if kind == "id":
        lines.append('  <item type="id" name="%s"/>' % name)
    lines.append('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, number))
with open(os.path.join(public, "public.xml"), "w", encoding="utf-8") as f:
    f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n%s\n</resources>\n" % "\n".join(lines))

# Pass 2: with the committed numbers, and the library R classes.
shutil.rmtree(generated, ignore_errors=True)
os.makedirs(generated)
aapt([os.path.dirname(public)] + res_dirs, os.path.join(target, "app.ap_"),
     ["-m", "-J", generated, "--extra-packages", ":".join(sorted(set(packages)))])

app_r = os.path.join(generated, package.replace(".", "/"), "R.java")
made = r_fields(app_r)
wrong = ["%s.%s is 0x%08x, R.java says 0x%08x" % (k, n, made[(k, n)], v)
         for (k, n), v in sorted(wanted.items()) if (k, n) in made and made[(k, n)] != v and k != "anim"]
# Every resource the app's code names must be defined, under R.java's number.
for root, _, files in os.walk(os.path.join(base, "src/main/java")):
    for name in files:
        if name.endswith(".java") and name != "R.java":
            code = open(os.path.join(root, name), encoding="utf-8").read()
            for k, n in set(re.findall(r"(?<![\w.])R\.(\w+)\.(\w+)", code)):
                if (k, n) not in made:
                    wrong.append("%s.%s, used in %s, is not defined" % (k, n, name))
if wrong:
    sys.exit("Resources that did not keep R.java's number:\n" + "\n".join(wrong))
os.remove(app_r)

#!/usr/bin/env python3
"""Build step run by pom.xml (generate-sources): unpacks the AARs that Maven cannot put on a
class path, compiles and links the Android resources with aapt2 so that every id of the
hand-written R.java keeps its value, and writes Robolectric's test_config.properties.

usage: android_build.py BASEDIR TARGET_DIR FRAMEWORK_RES_APK AAR_MAIN_PATHS AAR_TEST_PATHS
"""
import os, re, shutil, subprocess, sys, zipfile

base, target, framework, aar_main, aar_test = sys.argv[1:6]
classes = os.path.join(target, "classes")
test_classes = os.path.join(target, "test-classes")
gen = os.path.join(target, "generated-sources", "r")
work = os.path.join(target, "aars")
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
res_dir = os.path.join(base, "src", "main", "res")
hand_r = os.path.join(base, "src", "main", "java", "com", "dorvonia", "dorvonia", "R.java")
PACKAGE = "com.dorvonia.dorvonia"


def run(*cmd):
    subprocess.run(cmd, check=True)


def unpack_jars(aar, out_dir):
    """Puts the classes of the AAR's classes.jar and libs/*.jar into out_dir."""
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                jar = os.path.join(work, "jar.tmp")
                with open(jar, "wb") as f:
                    f.write(z.read(name))
                with zipfile.ZipFile(jar) as j:
                    for entry in j.namelist():
                        if entry.endswith(".class"):
                            j.extract(entry, out_dir)


def paths(arg):
    return [p for p in arg.split(os.pathsep) if p.endswith(".aar")]


os.makedirs(work, exist_ok=True)
os.makedirs(gen, exist_ok=True)
overlays, packages = [], []
for aar in paths(aar_main):
    name = os.path.basename(aar)[:-4]
    unpack_jars(aar, classes)
    with zipfile.ZipFile(aar) as z:
        res = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
        if not res:
            continue
        out = os.path.join(work, name)
        shutil.rmtree(out, ignore_errors=True)
        z.extractall(out, res + ["AndroidManifest.xml"])
        packages.append(re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode()).group(1))
    run("aapt2", "compile", "--dir", os.path.join(out, "res"), "-o", out + ".zip")
    overlays.append(out + ".zip")
for aar in paths(aar_test):
    unpack_jars(aar, test_classes)

run("aapt2", "compile", "--dir", res_dir, "-o", os.path.join(work, "app.zip"))
overlays.append(os.path.join(work, "app.zip"))

# Stable ids from the hand-written R: a style field Theme_X names the resource Theme.X.
styles = set()
for root, _, files in os.walk(os.path.join(res_dir)):
    for f in files:
        if f.endswith(".xml") and os.path.basename(root).startswith("values"):
            styles.update(re.findall(r'<style\s+name="([^"]+)"', open(os.path.join(root, f)).read()))
style_names = {s.replace(".", "_"): s for s in styles}
hand = {}
kind = None
for line in open(hand_r, encoding="utf-8"):
    m = re.search(r"class (\w+)", line)
    if m and m.group(1) != "R":
        kind = m.group(1)
    m = re.search(r"int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)", line)
    if m:
        hand[(kind, m.group(1))] = int(m.group(2), 0)
stable = os.path.join(work, "stable-ids.txt")
with open(stable, "w") as f:
    for (k, n), v in hand.items():
        n = style_names.get(n, n) if k == "style" else n
        f.write("%s:%s/%s = 0x%08x\n" % (PACKAGE, k, n, v))

assets = os.path.join(target, "assets")
shutil.rmtree(assets, ignore_errors=True)
src_assets = os.path.join(base, "src", "main", "assets")
if os.path.isdir(src_assets):
    shutil.copytree(src_assets, assets)
else:
    os.makedirs(assets)

apk = os.path.join(target, "resources.ap_")
cmd = ["aapt2", "link", "--auto-add-overlay", "--no-version-vectors", "-I", framework,
       "--manifest", manifest, "-A", assets, "--extra-packages", ":".join(packages),
       "--stable-ids", stable, "--java", gen, "-o", apk]
for o in overlays:
    cmd += ["-R", o]
run(*cmd)

# Every id the generated app R shares with the hand-written one must be equal; then the
# generated app R leaves the sources so that javac compiles the hand-written one.
gen_r = os.path.join(gen, *PACKAGE.split("."), "R.java")
kind, wrong = None, []
for line in open(gen_r, encoding="utf-8"):
    m = re.search(r"class (\w+)", line)
    if m and m.group(1) != "R":
        kind = m.group(1)
    m = re.search(r"int (\w+)\s*=\s*(0x[0-9a-fA-F]+)", line)
    if m and (kind, m.group(1)) in hand and hand[(kind, m.group(1))] != int(m.group(2), 16):
        wrong.append("%s.%s" % (kind, m.group(1)))
shutil.move(gen_r, os.path.join(work, "R.generated.java"))
if wrong:
    sys.exit("aapt2 changed the ids of: " + ", ".join(wrong))

config = os.path.join(test_classes, "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
            % (manifest, apk, PACKAGE))

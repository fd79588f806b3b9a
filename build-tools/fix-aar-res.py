#!/usr/bin/env python3
"""Mends the AARs' resources in build/libs/res for Debian's aapt, which predates aapt2:
<id name> items, android:lStar (API 31), formats given again on android: attributes, ids used before they are declared, fractions as dimensions, and
<macro> values (put in place where they are used), folders for API 31 and up."""
import glob, os, re, shutil, sys

root = sys.argv[1]
# the framework here knows API 30 at most: what needs a newer one goes
for d in glob.glob(os.path.join(root, "*", "*")):
    if re.search(r"-v(3[1-9]|[4-9][0-9])(-|$)", os.path.basename(d)):
        shutil.rmtree(d)
files = glob.glob(os.path.join(root, "*", "**", "*.xml"), recursive=True)
macro_re = re.compile(r'\s*<macro name="([^"]+)">(.*?)</macro>', re.S)
macros = {}
for f in files:
    for name, value in macro_re.findall(open(f, encoding="utf-8").read()):
        macros[name] = value.strip()
for f in files:
    s = open(f, encoding="utf-8").read()
    t = macro_re.sub("", s)
    t = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), t)
    t = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', t)
    t = re.sub(r'<id name="([^"]*)">\s*</id>', r'<item type="id" name="\1"/>', t)
    t = t.replace("android:lStar", "lStar")
    t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', t)
    t = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', t)
    t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
    if "/values" not in f:
        t = t.replace('"@id/', '"@+id/')
    if t != s:
        open(f, "w", encoding="utf-8").write(t)

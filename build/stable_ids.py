#!/usr/bin/env python3
"""Prints the --stable-ids list for aapt2 link: every resource id that the code holds as a number
(app/resources/*, app/res/*, ads/msp/*Ids, the R classes of other packages, ...), as
"<package>:<type>/<name> = 0x7fxxxxxx", so that R gives each such resource the same id.
aapt2 skips names that no resource has. Usage: stable_ids.py <src/main/java> <package> <res folders...>"""
import os, re, sys

src, package = sys.argv[1], sys.argv[2]
# the flat holders, by the resource type their fields name; R-like classes name the type per nested class
TYPES = {"app.res.Dimens": "dimen", "app.resources.AnimRes": "anim", "app.resources.ArrayRes": "array",
         "app.resources.AttrIds": "attr", "app.resources.ColorResources": "color",
         "app.resources.DrawableIds": "drawable", "app.resources.IdRes2": "mipmap",
         "app.resources.IntegerRes": "integer", "app.resources.LayoutIds": "layout",
         "app.resources.LayoutRes2": "menu", "app.resources.RawRes2": "raw", "app.resources.ResourceIds": "id",
         "app.resources.StringResources": "string", "app.resources.XmlRes": "xml",
         "app.resources2.DimenIds": "dimen", "app.timeres.TimeStrings": "string",
         "ads.msp.NativeAdLayoutIds": "layout", "ads.msp.NativeAdViewIds": "id"}
NUM = re.compile(r"static\s+(?:final\s+)?int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;")
out = {}
for d, _, files in os.walk(src):
    for f in sorted(files):
        if not f.endswith(".java"):
            continue
        text = open(os.path.join(d, f), encoding="utf-8", errors="replace").read()
        if not re.search(r"\b21(3[0-2])\d{6}\b|0x7[fF][0-9a-fA-F]{6}", text):
            continue
        text = re.sub(r"/\*.*?\*/", " ", text, flags=re.S)
        pkg = re.search(r"(?m)^\s*package\s+([\w.]+)", text)
        cls = re.search(r"(?m)^\s*public\s+(?:final\s+)?class\s+(\w+)", text)
        if not pkg or not cls:
            continue
        fq = pkg.group(1) + "." + cls.group(1)
        nested = None
        for line in text.splitlines():
            m = re.search(r"static\s+final\s+class\s+(\w+)", line)
            if m:
                nested = m.group(1)
            m = NUM.search(line)
            if not m or not 0x7F000000 <= int(m.group(2), 0) <= 0x7FFFFFFF:
                continue
            t = nested if cls.group(1) == "R" else TYPES.get(fq)
            if t:
                out[(t, m.group(1))] = int(m.group(2), 0)
# a style's Java name has '_' for each '.' of its resource name
styles = {}
for res in sys.argv[3:]:
    for d, _, files in os.walk(res):
        if os.path.basename(d).startswith("values"):
            for f in files:
                for n in re.findall(r'<style\s+name="([^"]+)"', open(os.path.join(d, f), encoding="utf-8").read()):
                    styles[n.replace(".", "_")] = n
for (t, n), v in sorted(out.items(), key=lambda kv: kv[1]):
    if t == "style":
        n = styles.get(n, n)
    print("%s:%s/%s = 0x%08x" % (package, t, n, v))

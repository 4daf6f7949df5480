#!/usr/bin/env python3
"""Readies the res/ folders of the unpacked AARs (target/aar/*) for Debian's aapt, which links
against the API 29 framework and knows the resource syntax of its day: drops folders qualified
above v29, writes <id> as <item type="id">, inlines <macro> values, writes percent dimens as fractions, drops framework attributes that
API 29 lacks and repeated attrs of a styleable; in other XML files, inlines macros and
writes forward @id/ references as @+id/. The support library's res/ comes first, so that
AndroidX's newer form of the same resources overlays it; what only the support library has stays. Prints the aapt arguments: -S folders, then
the line of extra R packages."""
import os, re, subprocess, sys

aar_dir, out_dir, fw = sys.argv[1:4]
dump = subprocess.run(["aapt", "dump", "resources", fw], capture_output=True, text=True).stdout
fw_attrs = set(re.findall(r"android:attr/(\w+)", dump))

def too_new(q):
    m = re.search(r"-v(\d+)", q)
    return m and int(m.group(1)) > 29

names = sorted(n for n in os.listdir(aar_dir) if os.path.isdir(os.path.join(aar_dir, n, "res")))
values = {}
macros = {}
fractions = set()
for n in names:
    res = os.path.join(aar_dir, n, "res")
    for q in os.listdir(res):
        if too_new(q):
            continue
        for f in os.listdir(os.path.join(res, q)):
            p = os.path.join(res, q, f)
            data = open(p, "rb").read()
            if q.startswith("values"):
                text = data.decode("utf-8")
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2).strip()
                fractions.update(re.findall(r'<dimen name="(\w+)">[\d.]+%</dimen>', text))
                values[(n, q, f)] = text
            else:
                values[(n, q, f)] = data

def fix_values(text):
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
    for _ in range(3):
        text = re.sub(r"@macro/(\w+)", lambda m: macros.get(m.group(1), "@null"), text)
    # aapt takes no fraction as a dimen: write it as a fraction
    text = re.sub(r'<dimen name="(\w+)">([\d.]+%)</dimen>', r'<item type="fraction" name="\1">\2</item>', text)
    text = re.sub(r'@dimen/(\w+)', lambda m: "@fraction/" + m.group(1) if m.group(1) in fractions else m.group(0), text)
    # a framework attribute takes no format of its own
    text = re.sub(r'<attr format="\w+" name="(android:\w+)"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    # framework attributes newer than API 29
    text = re.sub(r'\s*<attr name="android:(\w+)"\s*/>',
                  lambda m: m.group(0) if m.group(1) in fw_attrs else "", text)
    text = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>',
                  lambda m: m.group(0) if m.group(1) in fw_attrs else "", text)
    def dedupe(m):
        seen = set()
        def one(a):
            if a.group(1) in seen:
                return ""
            seen.add(a.group(1))
            return a.group(0)
        return re.sub(r'\s*<attr name="([^"]+)"\s*/>', one, m.group(0))
    return re.sub(r"<declare-styleable.*?</declare-styleable>", dedupe, text, flags=re.S)

# attrs that AndroidX (or another library) defines: the support library's own definitions of them
# would conflict, so its copies only refer to them
other_attrs = set()
for (n, q, f), data in values.items():
    if isinstance(data, str) and not n.startswith("com.android.support."):
        other_attrs.update(re.findall(r'<attr\s[^>]*name="(\w+)"[^>]*\bformat=', data))
        other_attrs.update(re.findall(r'<attr\s[^>]*\bformat="[^"]*"[^>]*name="(\w+)"', data))
        other_attrs.update(re.findall(r'<attr\s+name="(\w+)"\s*>', data))

def refer_only(text):
    attr = r'<attr\s[^>]*?name="(\w+)"[^>]*?(?:/>|>.*?</attr>)'
    one = lambda m: '<attr name="%s"/>' % m.group(1) if m.group(1) in other_attrs else m.group(0)
    parts = re.split(r"(<declare-styleable.*?</declare-styleable>)", text, flags=re.S)
    for i, part in enumerate(parts):
        if part.startswith("<declare-styleable"):
            parts[i] = re.sub(attr, one, part, flags=re.S)
        else:
            parts[i] = re.sub(attr, lambda m: "" if m.group(1) in other_attrs else m.group(0), part, flags=re.S)
    return "".join(parts)

used = []
for (n, q, f), data in values.items():
    d = os.path.join(out_dir, n, q)
    os.makedirs(d, exist_ok=True)
    if isinstance(data, str):
        data = fix_values(refer_only(data) if n.startswith("com.android.support.") else data).encode("utf-8")
    elif f.endswith(".xml"):
        text = re.sub(r"@id/", "@+id/", data.decode("utf-8"))
        data = re.sub(r"@macro/(\w+)", lambda m: macros.get(m.group(1), "@null"), text).encode("utf-8")
    open(os.path.join(d, f), "wb").write(data)
    if n not in used:
        used.append(n)

pkgs = set()
for n in names:
    man = os.path.join(aar_dir, n, "AndroidManifest.xml")
    if os.path.exists(man):
        m = re.search(r'package="([^"]+)"', open(man, encoding="utf-8").read())
        if m:
            pkgs.add(m.group(1))
# the support library first, so that AndroidX's newer form of the same resources overlays it
print(" ".join("-S " + os.path.join(out_dir, n) for n in sorted(used, key=lambda n: (not n.startswith("com.android.support."), n))))
print(":".join(sorted(pkgs)))

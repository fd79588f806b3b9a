#!/usr/bin/env python3
"""Works out the full set of libraries (AARs and jars) behind build-tools/libs-roots.txt from their POMs,
with the newest version of each, as Gradle would choose, and writes build-tools/libs.txt
("group:artifact:version:type" a line). Maven itself can't do this: AAR POMs name their AAR
dependencies as jars. Run by hand when the roots change; prepare-libs.sh reads libs.txt."""
import os, re, subprocess, sys, xml.etree.ElementTree as ET

HERE = os.path.dirname(os.path.abspath(__file__))
REPO = os.path.expanduser("~/.m2/repository")
SKIP = re.compile(r"^(org\.jetbrains\.kotlin:kotlin-stdlib-common|.*:.*-lint.*|androidx\.compose\.ui:ui-test.*|"
                  r"androidx\.compose\.ui:ui-tooling.*|com\.google\.guava:listenablefuture)$")

def vkey(v):
    parts = re.split(r"[.\-]", v)
    return [(0, int(p), "") if p.isdigit() else (-1, 0, p) for p in parts]

def path(g, a, v, ext):
    return os.path.join(REPO, g.replace(".", "/"), a, v, f"{a}-{v}.{ext}")

def fetch(coords, ext):
    missing = [c for c in set(coords) if not os.path.exists(path(*c, ext))
               and not os.path.exists(path(*c, ext) + ".lastUpdated")]
    if not missing:
        return
    deps = "".join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                   f"<type>{ext}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
                   f"</exclusion></exclusions></dependency>" for g, a, v in missing)
    pom = ("<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId>"
           f"<version>1</version><dependencies>{deps}</dependencies></project>")
    with open("/tmp/resolve-libs.pom", "w") as f:
        f.write(pom)
    subprocess.run(["mvn", "-q", "-f", "/tmp/resolve-libs.pom", "-Dmaven.repo.local=" + REPO,
                    "dependency:resolve"], stdout=subprocess.DEVNULL)

def text(el, tag, ns):
    x = el.find(ns + tag)
    return x.text.strip() if x is not None and x.text else None

def read_pom(g, a, v):
    p = path(g, a, v, "pom")
    if not os.path.exists(p):
        return "jar", []
    root = ET.parse(p).getroot()
    ns = root.tag[: root.tag.index("}") + 1] if root.tag.startswith("{") else ""
    props = {"project.version": v, "pom.version": v, "version": v}
    pr = root.find(ns + "properties")
    if pr is not None:
        for e in pr:
            props[e.tag[len(ns):]] = (e.text or "").strip()
    parent = root.find(ns + "parent")
    if parent is not None:
        props.setdefault("project.parent.version", text(parent, "version", ns))
    packaging = text(root, "packaging", ns) or "jar"
    deps = []
    ds = root.find(ns + "dependencies")
    for d in (ds if ds is not None else []):
        scope = text(d, "scope", ns) or "compile"
        if scope not in ("compile", "runtime") or text(d, "optional", ns) == "true":
            continue
        dg, da, dv = text(d, "groupId", ns), text(d, "artifactId", ns), text(d, "version", ns)
        if not dv:
            continue
        dv = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), dv)
        dv = dv.strip("[]").split(",")[0]
        if SKIP.match(f"{dg}:{da}"):
            continue
        deps.append((dg, da, dv))
    return packaging, deps

ALIGN = ("androidx.lifecycle", "androidx.compose.", "androidx.datastore", "androidx.navigation", "androidx.room",
         "androidx.work", "androidx.annotation", "androidx.collection", "com.google.android.exoplayer")

def base(a):
    for suffix in ("-android", "-jvm"):
        if a.endswith(suffix):
            return a[: -len(suffix)]
    return a

def group_key(g):
    return next((p for p in ALIGN if g.startswith(p)), None)

def concrete(g, a, v):
    """The artifact that holds the classes: a Kotlin multiplatform root's -android or -jvm part."""
    for suffix in ("-android", "-jvm"):
        if os.path.exists(path(g, a + suffix, v, "pom")):
            return a + suffix
    return a

def main():
    roots = []
    for line in open(os.path.join(HERE, "libs-roots.txt")):
        line = line.split("#")[0].strip()
        if line:
            g, a, v = line.split(":")[:3]
            roots.append((g, base(a), v))
    chosen = {}
    while True:
        best, seen, kinds, frontier = {}, set(), {}, list(roots)
        while frontier:
            frontier = [(g, base(a), chosen.get((g, base(a)), v)) for g, a, v in frontier]
            fetch(frontier + [(g, a + s, v) for g, a, v in frontier for s in ("-android", "-jvm")], "pom")
            nxt = []
            for g, a, v in frontier:
                if (g, a, v) in seen:
                    continue
                seen.add((g, a, v))
                if vkey(v) > vkey(best.get((g, a), "0")):
                    best[(g, a)] = v
                packaging, deps = read_pom(g, concrete(g, a, v), v)
                kinds[(g, a, v)] = packaging
                nxt.extend(deps)
            frontier = nxt
        groups = {}
        for (g, a), v in best.items():
            k = group_key(g)
            if k and vkey(v) > vkey(groups.get(k, "0")):
                groups[k] = v
        for (g, a) in list(best):
            k = group_key(g)
            if k and k != "androidx.annotation" and k != "androidx.collection":
                v = groups[k]
                fetch([(g, a, v), (g, a + "-android", v), (g, a + "-jvm", v)], "pom")
                if any(os.path.exists(path(g, x, v, "pom")) for x in (a, a + "-android", a + "-jvm")):
                    best[(g, a)] = v
        if best == chosen:
            break
        chosen = best
    out = []
    for (g, a), v in sorted(chosen.items()):
        c = concrete(g, a, v)
        if not os.path.exists(path(g, c, v, "pom")):
            continue
        kind = "aar" if kinds.get((g, a, v)) == "aar" else "jar"
        out.append(f"{g}:{c}:{v}:{kind}")
    with open(os.path.join(HERE, "libs.txt"), "w") as f:
        f.write("\n".join(out) + "\n")
    print(len(out), "libraries")

main()

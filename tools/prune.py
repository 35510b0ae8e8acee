#!/usr/bin/env python3
"""Recomputes the left-out lists (leftout/<part>.txt): compiles, puts every first-commit source file that has a
compile error (and every file that imports or names a class of a file left out) on its part's list, and repeats
until the build compiles. It only adds lines; a part takes its own files off its list when they compile.
Usage: python3 tools/prune.py [--from-empty] [extra mvn args]
--from-empty first empties every list (comments stay), so each list ends as exactly what still fails."""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = "src/main/java/"
APP = "com/cyvarel/ngbt/android/app/"
PARTS = [  # (part, path prefixes below src/main/java), most specific first
    ("feature-login", [APP + p + "/" for p in ("login", "registration", "password", "terms", "privacy",
                                               "confirmation", "invalidwl", "force", "overview/accessdenied")]),
    ("network", [APP + "network/", APP + "di/modules/api/", APP + "utils/json/"]),
    ("ble", ["com/calrovia/ble/", APP + "utils/bluetooth/", APP + "pedometer/"]),
    ("core", [APP + p + "/" for p in ("base", "navigation", "extensions", "utils", "enums", "events",
                                      "preference", "constants", "view")]),
    ("di-start", [APP + p + "/" for p in ("app", "di", "splash", "databinding", "generated")]),
    ("feature-overview", [APP + p + "/" for p in ("overview", "tiles", "levers", "priorities", "phase", "goals")]),
    ("feature-diary", [APP + p + "/" for p in ("diary", "recipe")]),
    ("feature-tracking", [APP + p + "/" for p in ("weight", "activity")]),
    ("feature-library", [APP + p + "/" for p in ("library", "calendar", "upcomingevents", "appointment")]),
    ("feature-messenger", [APP + p + "/" for p in ("messenger", "conversation")]),
    ("feature-account", [APP + p + "/" for p in ("account", "profile", "settings", "patientpackage",
                                                 "healthbackground", "wellness")]),
    ("feature-onboarding", [APP + p + "/" for p in ("onboarding", "myzone", "procedure", "instruction",
                                                    "server", "dialog")]),
]


def part_of(rel):
    for part, prefixes in PARTS:
        if any(rel.startswith(p) for p in prefixes):
            return part
    return "di-start"  # root files: BuildConfig, DataBinderMapperImpl


def read_lists():
    out = set()
    d = os.path.join(ROOT, "leftout")
    for name in os.listdir(d) if os.path.isdir(d) else []:
        if name.endswith(".txt"):
            for line in open(os.path.join(d, name)):
                line = line.split("#")[0].strip()
                if line:
                    out.add(line[len(SRC):] if line.startswith(SRC) else line)
    return out


def add(rels):
    by_part = {}
    for rel in rels:
        by_part.setdefault(part_of(rel), []).append(rel)
    os.makedirs(os.path.join(ROOT, "leftout"), exist_ok=True)
    for part, items in by_part.items():
        path = os.path.join(ROOT, "leftout", part + ".txt")
        old = [l.rstrip("\n") for l in open(path)] if os.path.exists(path) else []
        have = set(old)
        new = sorted(set(SRC + r for r in items) - have)
        with open(path, "w") as f:
            f.write("".join(l + "\n" for l in sorted(set(old) | set(new))))
        print(f"prune: {part}: +{len(new)}")


def all_sources():
    base = os.path.join(ROOT, SRC)
    for d, _, files in os.walk(base):
        for f in files:
            if f.endswith((".kt", ".java")):
                yield os.path.relpath(os.path.join(d, f), base)


def declared(rel):
    """fully qualified class names a file declares at top level (Kotlin may declare several)"""
    text = open(os.path.join(ROOT, SRC, rel), encoding="utf-8", errors="replace").read()
    # comments name classes too (KDoc links): leave them out of the name checks
    text = re.sub(r"/\*.*?\*/", " ", text, flags=re.S)
    text = re.sub(r"//[^\n]*", " ", text)
    pkg = re.search(r"^\s*package\s+([\w.]+)", text, re.M)
    pkg = pkg.group(1) if pkg else ""
    names = set(re.findall(r"^(?:public |internal |private |abstract |open |sealed |data |enum |final |annotation |inline |value )*"
                           r"(?:class|interface|object|enum class|@interface)\s+(\w+)", text, re.M))
    names.add(os.path.basename(rel).split(".")[0])
    return pkg, names, text


def closure(out):
    """files that import or (same package) name a class of a left-out file"""
    info = {rel: declared(rel) for rel in all_sources()}
    gone_fq, gone_simple = set(), {}
    for rel in out:
        if rel in info:
            pkg, names, _ = info[rel]
            for n in names:
                gone_fq.add(pkg + "." + n)
                gone_simple.setdefault(pkg, set()).add(n)
    extra = set()
    for rel, (pkg, names, text) in info.items():
        if rel in out:
            continue
        imports = set(re.findall(r"^\s*import\s+(?:static\s+)?([\w.]+)", text, re.M))
        if any(i in gone_fq or i.rsplit(".", 1)[0] in gone_fq for i in imports):
            extra.add(rel)
            continue
        same = gone_simple.get(pkg, set()) - names
        if same and re.search(r"\b(" + "|".join(map(re.escape, same)) + r")\b", text):
            extra.add(rel)
    return extra


def find_class(fq):
    pkg, _, name = fq.rpartition(".")
    d = os.path.join(ROOT, SRC, pkg.replace(".", "/"))
    for ext in (".kt", ".java"):
        if os.path.exists(os.path.join(d, name + ext)):
            return os.path.relpath(os.path.join(d, name + ext), os.path.join(ROOT, SRC))
    for f in sorted(os.listdir(d)) if os.path.isdir(d) else []:
        path = os.path.join(d, f)
        if f.endswith((".kt", ".java")) and re.search(r"(class|interface|object)\s+" + name + r"\b", open(path, errors="replace").read()):
            return os.path.relpath(path, os.path.join(ROOT, SRC))
    return None


ERR = re.compile(r"(/[^\s:\[]*?/(?:selected-sources/main|src/main/java)/([^\s:\[]+\.(?:kt|java)))")


def compile_errors(args):
    r = subprocess.run(["mvn", "-B", "-o", "compile"] + args, cwd=ROOT, capture_output=True, text=True)
    log = r.stdout + r.stderr
    open(os.path.join(ROOT, "target", "prune-last.log"), "w").write(log)
    if r.returncode == 0:
        return set(), True, log
    bad = set()
    for fq in re.findall(r"class ([\w.]+), unresolved supertypes", log):
        rel = find_class(fq)
        if rel:
            bad.add(rel)
    for line in log.splitlines():
        if "[ERROR]" in line or line.startswith("e: "):
            m = ERR.search(line)
            if m:
                bad.add(m.group(2))
    return bad, False, log


def empty_lists():
    d = os.path.join(ROOT, "leftout")
    for name in os.listdir(d):
        if name.endswith(".txt"):
            path = os.path.join(d, name)
            keep = [l for l in open(path) if l.lstrip().startswith("#")]
            open(path, "w").write("".join(keep))


def main():
    args = sys.argv[1:]
    if args[:1] == ["--from-empty"]:
        args = args[1:]
        empty_lists()
    for rnd in range(1, 60):
        bad, ok, log = compile_errors(args)
        if ok:
            print(f"prune: green after {rnd} round(s)")
            return 0
        out = read_lists()
        bad -= out
        if not bad:
            print("prune: the build fails outside the first commit's files (stubs, res, pom?): see target/prune-last.log")
            print("\n".join(l for l in log.splitlines() if "ERROR" in l)[:4000])
            return 1
        extra = closure(out | bad)
        print(f"prune: round {rnd}: {len(bad)} files with errors, {len(extra)} more by closure")
        add(bad | extra)
    return 1


if __name__ == "__main__":
    sys.exit(main())

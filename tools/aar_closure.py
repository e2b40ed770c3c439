#!/usr/bin/env python3
"""Compute the flat (Gradle-style, highest-version-wins) dependency closure of a set of
Android library roots from their POMs, and print Maven <dependency> entries with wildcard
exclusions.  POMs are fetched with Maven itself (one mvn call per BFS layer).

Why: Google's POMs are not Maven friendly: material/hilt/lottie declare AAR deps without
<type>aar</type> (Maven then looks for a .jar that does not exist) and androidx poms use hard
ranges like [2.7.0,2.7.0] that make Maven's resolver fail with "Could not resolve version
conflict".  A flat, pinned list with <exclusions>*</exclusions> sidesteps both.

usage: aar_closure.py g:a:v [g:a:v ...]   (pins: PIN=g:a:v,g:a:v to force versions)
"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET

M2 = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'

def vkey(v):
    parts = re.split(r'[.\-]', v)
    out = []
    for p in parts:
        if p.isdigit(): out.append((2, int(p), ''))
        elif p.lower() in ('alpha', 'beta', 'rc'): out.append((0, 0, p))
        else: out.append((1, 0, p))
    return out

def pom_path(g, a, v):
    return os.path.join(M2, g.replace('.', '/'), a, v, f'{a}-{v}.pom')

def fetch(gavs):
    missing = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if not missing: return
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>'
                   '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'
                   for g, a, v in missing)
    d = tempfile.mkdtemp()
    open(os.path.join(d, 'pom.xml'), 'w').write(
        '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
        '<groupId>t</groupId><artifactId>t</artifactId><version>1</version><packaging>pom</packaging>'
        f'<dependencies>{deps}</dependencies></project>')
    subprocess.run(['mvn', '-q', '-B', '-f', os.path.join(d, 'pom.xml'), 'dependency:resolve'], check=False,
                   stdout=sys.stderr)

_served = {}
def served(g, a):
    """versions the registry lists for g:a (maven-metadata.xml), cached"""
    if (g, a) not in _served:
        out = subprocess.run(['curl', '-s', '-m', '30', f'https://repo.maven.apache.org/maven2/{g.replace(".", "/")}/{a}/maven-metadata.xml'],
                             capture_output=True, text=True).stdout
        _served[(g, a)] = [v for v in re.findall(r'<version>([^<]+)</version>', out)]
    return _served[(g, a)]

def bump(g, a, v):
    """lowest served stable version >= v (the registry here serves a sparse subset)"""
    if os.path.exists(pom_path(g, a, v)): return v
    cands = sorted((x for x in served(g, a) if vkey(x) >= vkey(v) and not re.search(r'alpha|beta|rc', x)), key=vkey)
    if not cands: cands = [x for x in served(g, a) if x == v]
    if not cands: cands = sorted((x for x in served(g, a) if vkey(x) >= vkey(v)), key=vkey)  # a pre-release
    if not cands: cands = sorted(served(g, a), key=vkey, reverse=True)  # else the newest lower one
    if cands and cands[0] != v: print(f'bump {g}:{a} {v} -> {cands[0]}', file=sys.stderr)
    return cands[0] if cands else v

def deps_of(g, a, v):
    root = ET.parse(pom_path(g, a, v)).getroot()
    packaging = (root.findtext(NS + 'packaging') or 'jar').strip()
    out = []
    ds = root.find(NS + 'dependencies')
    for d in (ds if ds is not None else []):
        scope = (d.findtext(NS + 'scope') or 'compile').strip()
        if scope not in ('compile', 'runtime') or (d.findtext(NS + 'optional') or '').strip() == 'true':
            continue
        typ = (d.findtext(NS + 'type') or 'jar').strip()
        if typ == 'pom': continue
        ver = (d.findtext(NS + 'version') or '').strip().replace('${project.version}', v)
        m = re.fullmatch(r'\[([^,\]]+)(,[^\]]*)?\]', ver)  # [1.2.3] or [1.2.3,1.2.3]
        if m: ver = m.group(1)
        out.append((d.findtext(NS + 'groupId').strip(), d.findtext(NS + 'artifactId').strip(), ver, scope))
    return packaging, out

def main():
    pins = {}
    for p in filter(None, os.environ.get('PIN', '').split(',')):
        g, a, v = p.split(':'); pins[(g, a)] = v
    skip = set(filter(None, os.environ.get('SKIP', '').split(',')))  # g or g:a not to follow
    want = {}
    for r in sys.argv[1:]:
        g, a, v = r.split(':'); want[(g, a)] = v
    while True:
        chosen = {ga: pins.get(ga, v) for ga, v in want.items()}
        fetch([(g, a, v) for (g, a), v in chosen.items()])
        chosen = {(g, a): bump(g, a, v) for (g, a), v in chosen.items()}
        want.update(chosen)
        fetch([(g, a, v) for (g, a), v in chosen.items()])
        new = dict(want)
        info = {}
        for (g, a), v in chosen.items():
            packaging, ds = deps_of(g, a, v)
            info[(g, a)] = packaging
            if g in skip or f'{g}:{a}' in skip or f'{g}:{a}' in set(os.environ.get('DROP', '').split(',')): continue
            for dg, da, dv, sc in ds:
                if not dv: continue
                cur = new.get((dg, da))
                if cur is None or vkey(dv) > vkey(cur): new[(dg, da)] = dv
        if new == want: break
        want = new
    drop = set(filter(None, os.environ.get('DROP', '').split(',')))  # g:a to leave out
    for (g, a), v in sorted(chosen.items()):
        if info[(g, a)] == 'pom' or f'{g}:{a}' in drop:
            print(f'<!-- left out {g}:{a}:{v} ({info[(g, a)]}) -->', file=sys.stderr); continue
        typ = 'aar' if info[(g, a)] == 'aar' else 'jar'
        t = '<type>aar</type>' if typ == 'aar' else ''
        print(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')

main()

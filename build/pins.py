#!/usr/bin/env python3
"""Exploration helper (not needed by the build): emulate Gradle's 'highest version wins' for androidx.
Runs the enforcer's requireUpperBoundDeps (bound to validate), collects every androidx version any
path asks for, pins the highest of each in pom.xml between <!-- PINS --> markers, and repeats
until the rule passes. Usage: build/pins.py [--reset] [-Dprop=value ...]"""
import os, re, subprocess, sys
POM = 'pom.xml'
PROPS = [a for a in sys.argv[1:] if a.startswith('-D')]
RESET = '--reset' in sys.argv
M2 = os.path.expanduser('~/.m2/repository')
def vkey(v):
    return [(1, int(x)) if x.isdigit() else (0, x) for x in re.split(r'[.-]', v)]
def current():
    s = open(POM).read()
    block = re.search(r'<!-- PINS -->(.*?)<!-- /PINS -->', s, re.S).group(1)
    return {(g, a): (v, t or 'jar') for g, a, v, t in re.findall(
        r'<groupId>(.*?)</groupId><artifactId>(.*?)</artifactId><version>(.*?)</version>(?:<type>(.*?)</type>)?', block)}
def managed_elsewhere():
    s = open(POM).read()
    dm = re.search(r'<dependencyManagement>(.*?)</dependencyManagement>', s, re.S).group(1)
    dm = re.sub(r'<!-- PINS -->.*?<!-- /PINS -->', '', dm, flags=re.S)
    return set(re.findall(r'<groupId>(.*?)</groupId>\s*<artifactId>(.*?)</artifactId>', dm))
def typ(g, a, v):
    d = os.path.join(M2, *g.split('.'), a, v)
    if os.path.exists(os.path.join(d, f'{a}-{v}.aar')): return 'aar'
    pom = os.path.join(d, f'{a}-{v}.pom')
    if os.path.exists(pom) and '<packaging>aar</packaging>' in open(pom).read(): return 'aar'
    return 'jar'
def write(pins):
    s = open(POM).read()
    body = ''.join(f'      <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                   + (f'<type>{t}</type>' if t != 'jar' else '') + '</dependency>\n'
                   for (g, a), (v, t) in sorted(pins.items()))
    s = re.sub(r'(<!-- PINS -->\n).*?(      <!-- /PINS -->)', lambda m: m.group(1) + body + m.group(2), s, flags=re.S)
    open(POM, 'w').write(s)
def tree_versions():
    subprocess.run(['mvn', '-B', '-q', 'dependency:tree', '-DoutputFile=target/pins-tree.txt'] + PROPS, capture_output=True)
    out = {}
    for g, a, t, v in re.findall(r'(androidx[\w.\-]*):([\w.\-]+):(jar|aar):([\w.\-]+):', open('target/pins-tree.txt').read()):
        out[(g, a)] = (v, t)
    return out
if RESET: write({})
for i in range(12):
    r = subprocess.run(['mvn', '-B', 'validate'] + PROPS, capture_output=True, text=True)
    if r.returncode == 0 and 'RequireUpperBoundDeps passed' in r.stdout:
        break
    want = {}
    found = re.findall(r'(androidx[\w.\-]*):([\w.\-]+):(\d[\w.\-]*)', r.stdout)
    # "Could not resolve version conflict among [... -> g:a:aar:[2.4.1,2.4.1] ...]" (exact ranges in newer POMs)
    found += re.findall(r'(androidx[\w.\-]*):([\w.\-]+):(?:jar|aar):\[?(\d[\w.\-]*?)(?:,[\w.\-]*\])?[\s,\]]', r.stdout)
    for g, a, v in found:
        if (g, a) in managed_elsewhere(): continue
        if (g, a) not in want or vkey(v) > vkey(want[(g, a)]): want[(g, a)] = v
    if not want:
        print(r.stdout[-4000:]); sys.exit(1)
    pins = current()
    changed = False
    for k, v in want.items():
        if k not in pins or vkey(v) > vkey(pins[k][0]):
            pins[k] = (v, typ(k[0], k[1], v)); changed = True
    write(pins)
    if not changed:
        print('no progress; enforcer says:'); print(r.stdout[-6000:]); sys.exit(1)
# finally pin everything androidx that resolved, so the pom shows the whole set
pins = current()
for k, (v, t) in tree_versions().items():
    if k not in pins and k not in managed_elsewhere(): pins[k] = (v, t)
write(pins)
for (g, a), (v, t) in sorted(current().items()):
    print(f'{g}:{a}:{t}:{v}')

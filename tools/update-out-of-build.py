#!/usr/bin/env python3
"""Recomputes tools/out-of-build.txt: compiles, adds each file that has an error to the list, and repeats
until the build compiles; each entry names what holds the file back.
usage: python3 tools/update-out-of-build.py [project dir]; START=<list file> starts from that list, else
from an empty one (every file in the build). Logs go to /tmp/recompute-N.log."""
import os, re, subprocess, sys
tree = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
lst = os.path.join(tree, 'tools/out-of-build.txt')
src = os.path.join(tree, 'src/main/java')
out = {}
if os.environ.get('START'):
    for l in open(os.environ['START']):
        l = l.rstrip('\n')
        if l.strip():
            p, _, r = l.partition('  # ')
            out[p.strip()] = r
def write():
    with open(lst, 'w') as f:
        for p in sorted(out):
            f.write(p + ('  # ' + out[p] if out[p] else '') + '\n')
names = lambda: {os.path.splitext(os.path.basename(p))[0] for p in out}
kt = re.compile(r'file://' + re.escape(tree) + r'/target/main-src/(\S+?\.kt):\d+:\d+ (.*)')
jv = re.compile(re.escape(tree) + r'/target/main-src/(\S+?\.java):\[\d+,\d+\] (.*)')
rnd = 0
while True:
    rnd += 1
    write()
    log = '/tmp/recompute-%d.log' % rnd
    with open(log, 'w') as f:
        rc = subprocess.call(['mvn', '-o', '-q', 'compile', '-Dkotlin.compiler.daemon=false'], cwd=tree, stdout=f, stderr=subprocess.STDOUT)
    lines = open(log).read().split('\n')
    errs = {}
    for i, l in enumerate(lines):
        m = kt.search(l) or jv.search(l)
        if not m: continue
        p, msg = m.group(1), m.group(2)
        if m.re is jv and 'cannot find symbol' in msg:
            for k in lines[i+1:i+4]:
                s = re.search(r'symbol:\s+\w+ (\w+)', k)
                if s: msg = "Unresolved reference '%s'" % s.group(1); break
        errs.setdefault(p, []).append(msg)
    if not errs:
        print('round', rnd, 'rc', rc, 'no file errors; list has', len(out)); break
    nm = names() | {os.path.splitext(os.path.basename(p))[0] for p in errs}
    for p, msgs in errs.items():
        unres = []
        for m in msgs:
            u = re.search(r"Unresolved reference '?(\w+)'?", m)
            if u and u.group(1) not in unres: unres.append(u.group(1))
        own = [u for u in unres if u not in nm]
        if own: r = 'needs ' + ', '.join(own[:4]) + (' ...' if len(own) > 4 else '')
        elif unres: r = 'uses code that is out of the build'
        else: r = msgs[0][:120]
        out[p] = r
    print('round', rnd, 'added', len(errs), 'list', len(out), flush=True)

#!/usr/bin/env python3
"""R.java (committed, non-final) -> res/values/public.xml, so aapt v1 assigns the same ids.
Attrs that R.java names only through styleable index fields (e.g. BadgeView_font -> attr 'font',
a library attr) are pinned too, with the id taken from the styleable array.
Only resources that some res dir defines are pinned (R.java names more than the app ships).
usage: gen_public.py R.java res-dir [res-dir...] > public.xml"""
import os, re, sys, glob

src = open(sys.argv[1]).read()
res_dirs = sys.argv[2:]
# style names as written in res (Theme.Sample) so that Theme_Sample maps back to them
style_names = {}
for d in res_dirs:
    for f in glob.glob(os.path.join(d, 'values*', '*.xml')):
        for n in re.findall(r'<style\s+name="([^"]+)"', open(f, encoding='utf-8').read()):
            style_names[re.sub(r'[.:\-]', '_', n)] = n

# every (type, name) some res dir defines
FILE_TYPES = ('layout', 'drawable', 'mipmap', 'anim', 'animator', 'font', 'raw', 'xml', 'color', 'interpolator', 'menu')
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'attr': 'attr', 'bool': 'bool',
              'integer': 'integer', 'array': 'array', 'string-array': 'array', 'integer-array': 'array', 'plurals': 'plurals',
              'declare-styleable': 'styleable', 'font-family': 'font'}
defined = set()
for d in res_dirs:
    for sub in os.listdir(d):
        typ = sub.split('-')[0]
        for f in glob.glob(os.path.join(d, sub, '*')):
            if typ in FILE_TYPES: defined.add((typ, os.path.basename(f).split('.')[0]))
            if not f.endswith('.xml'): continue
            text = open(f, encoding='utf-8').read()
            defined.update(('id', n) for n in re.findall(r'@\+id/([\w.]+)', text))
            if typ == 'values':
                for tag, attrs in re.findall(r'<([\w-]+)\s([^>]*)>', text):
                    a = dict(re.findall(r'([\w:]+)="([^"]*)"', attrs)); n = a.get('name')
                    if not n: continue
                    if tag == 'item' and 'type' in a: defined.add((a['type'], n))
                    elif tag in ('enum', 'flag'): defined.add(('id', n))   # aapt v1 makes an id of each
                    elif tag in VALUE_TAGS:
                        defined.add((VALUE_TAGS[tag], n))
                        if tag == 'style': defined.add(('style', re.sub(r'[.:\-]', '_', n)))

out = {}   # (type, name) -> id
classes = re.split(r'public static final class (\w+) \{', src)[1:]
for i in range(0, len(classes), 2):
    typ, body = classes[i], classes[i + 1]
    if typ == 'navigation':
        # aapt v1 (Android 10) has no res/navigation type ("invalid resource directory name"): ship nav graphs
        # as res/xml/<name>.xml and reference them as @xml/<name> (app:navGraph); they get xml-type ids.
        continue
    if typ == 'styleable':
        arrays = {m.group(1): [int(x) for x in re.findall(r'-?\d+', m.group(2))]
                  for m in re.finditer(r'int\[\]\s+(\w+)\s*=\s*new int\[\]\s*\{([^}]*)\}', body)}
        for m in re.finditer(r'public static (?:final )?int (\w+)\s*=\s*(\d+);', body):
            field, idx = m.group(1), int(m.group(2))
            owner = max((a for a in arrays if field.startswith(a + '_')), key=len, default=None)
            if owner is None: continue
            attr = field[len(owner) + 1:]
            rid = arrays[owner][idx]
            if attr.startswith('android_') or (rid >> 24) != 0x7f or ('attr', attr) not in defined: continue
            out.setdefault(('attr', attr), rid)
        continue
    for m in re.finditer(r'public static (?:final )?int (\w+)\s*=\s*(-?\d+|0x[0-9a-fA-F]+);', body):
        name, val = m.group(1), int(m.group(2), 0)
        if (typ, name) not in defined: continue
        if typ == 'style': name = style_names.get(name, name.replace('_', '.'))
        out[(typ, name)] = val & 0xffffffff

# aapt v1 aborts with "First type is not attr!" unless attr is type 0x01 (ResourceTable.cpp
# LOG_ALWAYS_FATAL_IF(ti == 0 && attr != t)).  AGP/aapt2 ids put anim at 0x01 and attr at 0x04, so swap
# the type byte of those two types; all other types keep their ids.  Styleable index fields do not
# change (every app attr moves by the same amount, framework attrs stay lower).
def type_byte(rid): return (rid >> 16) & 0xff
attr_t = {type_byte(v) for (t, _), v in out.items() if t == 'attr'}
if attr_t and attr_t != {1}:
    (a,) = attr_t
    def swap(rid):
        tb = type_byte(rid)
        return (rid & 0xff00ffff) | ((1 if tb == a else a if tb == 1 else tb) << 16)
    out = {k: swap(v) for k, v in out.items()}
print('<?xml version="1.0" encoding="utf-8"?>\n<resources>')
for (typ, name), rid in sorted(out.items(), key=lambda kv: kv[1]):
    print(f'  <public type="{typ}" name="{name}" id="0x{rid:08x}"/>')
# aapt v1 does not count @+id/x in layouts as a definition when checking <public>: declare them
for (typ, name), rid in sorted(out.items()):
    if typ == 'id': print(f'  <item type="id" name="{name}"/>')
print('</resources>')

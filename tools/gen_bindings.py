#!/usr/bin/env python3
"""View-binding classes for the layouts that have no committed binding class (no Gradle here to make them).
Same shape as the committed ones: the root, one field per view with an id (camelCase), an <include> with an
id as the included layout's binding, inflate(...) and bind(View).
usage: gen_bindings.py res/layout committed-databinding-dir out-dir app.package"""
import os, re, sys, xml.etree.ElementTree as ET

layout_dir, committed_dir, out_dir, pkg = sys.argv[1:5]
A = '{http://schemas.android.com/apk/res/android}'
T = '{http://schemas.android.com/tools}'
ANDROID_VIEW = {'View', 'ViewGroup', 'ViewStub', 'SurfaceView', 'TextureView'}


def camel(s, upper=False):
    parts = [p for p in re.split(r'_', s) if p]
    out = ''.join(p[:1].upper() + p[1:] for p in parts)
    return out if upper else out[:1].lower() + out[1:]


def view_class(tag):
    if '.' in tag: return tag
    if tag in ANDROID_VIEW: return 'android.view.' + tag
    if tag == 'WebView': return 'android.webkit.WebView'
    return 'android.widget.' + tag


def root_of(name):
    return ET.parse(os.path.join(layout_dir, name + '.xml')).getroot()


def binding_name(layout):
    return camel(layout, True) + 'Binding'


def fields(root):
    out = []
    def walk(e):
        vid = e.get(A + 'id')
        if e.tag == 'include':
            layout = e.get('layout').split('/')[-1]
            if vid: out.append((camel(vid.split('/')[-1]), vid.split('/')[-1], binding_name(layout), True))
            return
        if vid and e is not root:
            tag = e.tag
            if tag in ('fragment',): tag = 'androidx.fragment.app.FragmentContainerView'
            if tag == 'view': tag = e.get('class')
            out.append((camel(vid.split('/')[-1]), vid.split('/')[-1], view_class(tag), False))
        for c in e: walk(c)
    walk(root)
    return out


os.makedirs(os.path.join(out_dir, *pkg.split('.'), 'databinding'), exist_ok=True)
for f in sorted(os.listdir(layout_dir)) if os.path.isdir(layout_dir) else []:
    if not f.endswith('.xml'): continue
    layout = f[:-4]
    cls = binding_name(layout)
    if os.path.exists(os.path.join(committed_dir, cls + '.java')): continue
    root = root_of(layout)
    if root.get(T + 'viewBindingIgnore') == 'true': continue
    merge = root.tag == 'merge'
    root_cls = 'android.view.View' if merge else view_class(root.tag)
    fs = fields(root)
    root_id = root.get(A + 'id')
    if root_id and not merge:
        fs.insert(0, (camel(root_id.split('/')[-1]), None, root_cls, False))
    L = [f'package {pkg}.databinding;', '',
         'import android.view.LayoutInflater;', 'import android.view.View;', 'import android.view.ViewGroup;',
         'import androidx.annotation.NonNull;', 'import androidx.annotation.Nullable;',
         'import androidx.viewbinding.ViewBinding;', 'import androidx.viewbinding.ViewBindings;',
         f'import {pkg}.R;', '',
         f'/** Generated at build time from layout {layout}.xml (tools/gen_bindings.py). */',
         f'public final class {cls} implements ViewBinding {{',
         f'  @NonNull private final {root_cls} rootView;']
    for n, _, t, _ in fs: L.append(f'  @NonNull public final {t} {n};')
    params = ', '.join([f'@NonNull {root_cls} rootView'] + [f'@NonNull {t} {n}' for n, _, t, _ in fs])
    L += [f'  private {cls}({params}) {{', '    this.rootView = rootView;']
    L += [f'    this.{n} = {n};' for n, _, _, _ in fs]
    L += ['  }', '', '  @Override @NonNull', f'  public {root_cls} getRoot() {{ return rootView; }}', '']
    if merge:
        L += ['  @NonNull', f'  public static {cls} inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {{',
              f'    inflater.inflate(R.layout.{layout}, parent);', '    return bind(parent);', '  }', '']
    else:
        L += ['  @NonNull', f'  public static {cls} inflate(@NonNull LayoutInflater inflater) {{',
              '    return inflate(inflater, null, false);', '  }', '',
              '  @NonNull',
              f'  public static {cls} inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {{',
              f'    View root = inflater.inflate(R.layout.{layout}, parent, false);',
              '    if (attachToParent) parent.addView(root);', '    return bind(root);', '  }', '']
    L += ['  @NonNull', f'  public static {cls} bind(@NonNull View rootView) {{']
    if not any(rid for _, rid, _, _ in fs):
        L += [f'    return new {cls}(' + ', '.join([f'({root_cls}) rootView'] * (1 + len(fs))) + ');', '  }', '}', '']
        open(os.path.join(out_dir, *pkg.split('.'), 'databinding', cls + '.java'), 'w').write('\n'.join(L))
        continue
    L += ['    int id;', '    missingId: {']
    args = []
    for n, rid, t, inc in fs:
        if rid is None:
            args.append(f'({root_cls}) rootView'); continue
        L.append(f'      id = R.id.{rid};')
        if inc:
            L += [f'      View {n}_view = ViewBindings.findChildViewById(rootView, id);',
                  f'      if ({n}_view == null) break missingId;', f'      {t} {n} = {t}.bind({n}_view);']
        else:
            L += [f'      {t} {n} = ViewBindings.findChildViewById(rootView, id);', f'      if ({n} == null) break missingId;']
        args.append(n)
    L += [f'      return new {cls}(' + ', '.join([f'({root_cls}) rootView'] + args) + ');', '    }',
          '    String missingId = rootView.getResources().getResourceName(id);',
          '    throw new NullPointerException("Missing required view with ID: ".concat(missingId));', '  }', '}', '']
    open(os.path.join(out_dir, *pkg.split('.'), 'databinding', cls + '.java'), 'w').write('\n'.join(L))

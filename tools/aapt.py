#!/usr/bin/env python3
"""Compiles the app's resources with Debian's aapt (v1), together with the resources of the
Android libraries that the libs module unpacked, and writes:
  <target>/generated-sources/r/**/R.java   R for se.sj.android, and for every package listed in
                                            tools/r-packages.txt and every library package an R
                                            whose classes extend se.sj.android.R's (one resource set)
  <target>/aapt/resources.ap_              the compiled resources, which Robolectric loads
  <target>/classes/com/android/tools/test_config.properties   where Robolectric finds them

aapt v1 predates some forms that the libraries' resources use (written for aapt2): <id>, <font>
and <macro> in values, and the attributes of the old support design library that Material
redefines. The libraries' resources are copied to <target>/aapt/lib-res with those forms
rewritten (macros inlined) before aapt reads them; the app's own resources are read as they are.

usage: aapt.py <project root> <unpacked aars dir> <target dir>
"""
import os, re, shutil, subprocess, sys

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
FRAMEWORK_API = 29
# The old support library, whose resources clash with the AndroidX and Material libraries that
# replace them: its classes stay, and its R is generated from the newer libraries' resources.
SKIP_RES = ('com.android.support.', 'android.arch.')

root, aars, target = (os.path.abspath(a) for a in sys.argv[1:4])


def manifest_package(path):
    m = re.search(r'package="([^"]+)"', open(path, encoding='utf-8').read())
    return m.group(1) if m else None


def newer_than_framework(folder):
    """True for a resource folder meant for an API level past the framework aapt builds against."""
    m = re.search(r'-v(\d+)$', folder)
    return bool(m) and int(m.group(1)) > FRAMEWORK_API


def framework_attrs():
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/(\w+)', dump))


def dedupe_attrs(styleable):
    """Drops from a styleable the attributes listed twice. A framework attribute that API 29 lacks
    becomes an own attribute android_<name>, so that the library's R field (Styleable_android_name)
    still exists; no resource sets it, so the library reads it as absent."""
    seen, out = set(), []
    for line in styleable.group(0).split('\n'):
        m = re.search(r'<attr name="([^"]+)"\s*/>', line)
        if m and m.group(1).startswith('android:') and m.group(1)[8:] not in FRAMEWORK_ATTRS:
            line = line.replace(m.group(0), f'<attr name="android_{m.group(1)[8:]}" format="float"/>')
            m = re.search(r'<attr name="([^"]+)"', line)
        if m and m.group(1) in seen:
            continue
        if m:
            seen.add(m.group(1))
        out.append(line)
    return '\n'.join(out)


def sanitize(src, dst):
    """Copies one library's res folder, rewriting what aapt v1 can't read."""
    macros = {}
    values = []
    for dirpath, _, files in os.walk(src):
        for name in files:
            path = os.path.join(dirpath, name)
            if os.path.basename(dirpath).startswith('values') and name.endswith('.xml'):
                text = open(path, encoding='utf-8').read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2).strip()
                values.append(path)
    for dirpath, dirs, files in os.walk(src):
        dirs[:] = [d for d in dirs if not newer_than_framework(d)]
        out_dir = os.path.join(dst, os.path.relpath(dirpath, src))
        os.makedirs(out_dir, exist_ok=True)
        for name in files:
            path = os.path.join(dirpath, name)
            out = os.path.join(out_dir, name)
            if not name.endswith('.xml'):
                shutil.copyfile(path, out)
                continue
            text = open(path, encoding='utf-8').read()
            if path in values:
                text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
                text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe_attrs, text, flags=re.S)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
                text = re.sub(r'<font name="([^"]+)">([^<]*)</font>', r'<item type="font" name="\1">\2</item>', text)
            text = text.replace('"@id/', '"@+id/')
            text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            open(out, 'w', encoding='utf-8').write(text)


def write_package_rs(gen, packages):
    """All packages share one resource set. The app's R keeps its values; each other package gets an R
    whose classes extend the app's, so that its fields resolve to the same ids (in Java, Kotlin and
    the libraries' bytecode alike) without a copy of every field per package."""
    main_r = os.path.join(gen, 'se', 'sj', 'android', 'R.java')
    text = open(main_r, encoding='utf-8').read()
    text = re.sub(r'public static final class (\w+) \{', r'public static class \1 {', text)
    open(main_r, 'w', encoding='utf-8').write(text)
    types = re.findall(r'public static class (\w+) \{', text)
    src = os.path.join(root, 'src', 'main', 'java')
    for pkg in sorted(packages):
        rel = os.path.join(*pkg.split('.'), 'R.java')
        if os.path.exists(os.path.join(src, rel)):
            continue  # the tree holds this package's own R
        os.makedirs(os.path.join(gen, os.path.dirname(rel)), exist_ok=True)
        with open(os.path.join(gen, rel), 'w', encoding='utf-8') as f:
            f.write(f'/* Generated by tools/aapt.py. */\npackage {pkg};\n\npublic final class R {{\n')
            for t in types:
                f.write(f'    public static class {t} extends se.sj.android.R.{t} {{}}\n')
            f.write('}\n')


def main():
    global FRAMEWORK_ATTRS
    FRAMEWORK_ATTRS = framework_attrs()
    lib_res, packages = [], set()
    work = os.path.join(target, 'aapt')
    for lib in sorted(os.listdir(aars)):
        base = os.path.join(aars, lib)
        manifest = os.path.join(base, 'AndroidManifest.xml')
        if not os.path.isfile(manifest):
            continue
        pkg = manifest_package(manifest)
        if pkg:
            packages.add(pkg)
        res = os.path.join(base, 'res')
        if os.path.isdir(res) and os.listdir(res) and not lib.startswith(SKIP_RES):
            out = os.path.join(work, 'lib-res', lib)
            shutil.rmtree(out, ignore_errors=True)
            sanitize(res, out)
            lib_res.append(out)
    own = os.path.join(root, 'tools', 'r-packages.txt')
    packages.update(l.strip() for l in open(own) if l.strip() and not l.startswith('#'))
    packages.discard('se.sj.android')
    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(work, 'resources.ap_')
    manifest = os.path.join(root, 'src', 'main', 'AndroidManifest.xml')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', FRAMEWORK, '-J', gen, '-F', apk,
           '-S', os.path.join(root, 'src', 'main', 'res')]
    for res in lib_res:
        cmd += ['-S', res]
    assets = os.path.join(root, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    if subprocess.run(cmd).returncode:
        sys.exit('aapt failed')
    write_package_rs(gen, packages)
    config = os.path.join(target, 'classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={manifest}\n')
        f.write(f'android_resource_apk={apk}\n')
        f.write('android_custom_package=se.sj.android\n')


if __name__ == '__main__':
    main()

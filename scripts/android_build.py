#!/usr/bin/env python3
"""The Android part of the build, run by Maven in generate-sources (see pom.xml).

1. Unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes.jar and
   libs/*.jar go into target/classes (test-only AARs into target/test-classes).
2. Copies the libraries' res/ folders to target/android/res, rewritten so that Debian's aapt
   (v1, API 29 framework) reads them, and links them with the app's own res/: R.java for the app
   and each library package, and the resource package Robolectric loads.
3. Writes Robolectric's test_config.properties.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
APP_PACKAGE = 'kitchen.digital.weight.scales.helper.recipebook'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# Framework attributes newer than API 29, declared as plain attributes of the library instead.
NEW_FRAMEWORK_ATTRS = ['lStar']


def unpack_aars(kind, classes):
    folder = os.path.join(TARGET, 'aars', kind)
    libraries = []
    # A version bump leaves the old AAR beside the new one: only the latest copy of each counts.
    latest = {}
    for name in sorted(os.listdir(folder)) if os.path.isdir(folder) else []:
        if name.endswith('.aar'):
            artifact = re.sub(r'-\d[^-]*(-[a-z]+\d*)?\.aar$', '', name)
            path = os.path.join(folder, name)
            if artifact not in latest or os.path.getmtime(path) > os.path.getmtime(latest[artifact]):
                latest[artifact] = path
    for name in sorted(os.path.basename(p) for p in latest.values()):
        unpacked = os.path.join(TARGET, 'aar', name[:-4])
        if not os.path.exists(os.path.join(unpacked, '.done')):
            shutil.rmtree(unpacked, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(folder, name)) as aar:
                aar.extractall(unpacked)
            open(os.path.join(unpacked, '.done'), 'w').close()
        # The stamp lives among the classes, so a clean class folder gets the classes again.
        stamp = os.path.join(classes, 'META-INF', 'aars', name)
        if not os.path.exists(stamp):
            jars = [os.path.join(unpacked, 'classes.jar')]
            libs = os.path.join(unpacked, 'libs')
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for entry in z.namelist():
                            if entry != 'META-INF/MANIFEST.MF' and not entry.endswith('/'):
                                z.extract(entry, classes)
            os.makedirs(os.path.dirname(stamp), exist_ok=True)
            open(stamp, 'w').close()
        libraries.append(unpacked)
    return libraries


def api_level(folder):
    m = re.search(r'-v(\d+)(-|$)', folder)
    return int(m.group(1)) if m else 0


def rewrite_styleables(text):
    def fix(block):
        body = block.group(0)
        seen, lines = set(), []
        for attr in re.finditer(r'<attr\b[^>]*?(/>|>.*?</attr>)|[^<]+|<[^>]*>', body, re.S):
            piece = attr.group(0)
            m = re.match(r'<attr\b[^>]*?\bname="([^"]+)"', piece)
            if m:
                name = m.group(1)
                if name in seen:
                    continue
                seen.add(name)
                if name.startswith('android:'):
                    short = name[len('android:'):]
                    if short in NEW_FRAMEWORK_ATTRS:
                        piece = '<attr name="android_%s" format="float"/>' % short
                    else:
                        piece = re.sub(r'\s+format="[^"]*"', '', piece)
            lines.append(piece)
        return ''.join(lines)
    return re.sub(r'<declare-styleable\b.*?</declare-styleable>', fix, text, flags=re.S)


def copy_resources(libraries):
    macros, fractions, packages, res_dirs = {}, set(), [], []
    for lib in libraries:
        res = os.path.join(lib, 'res')
        if not os.path.isdir(res) or not any(os.scandir(res)):
            continue
        for folder in os.listdir(res):
            if folder.startswith('values'):
                for f in os.listdir(os.path.join(res, folder)):
                    text = open(os.path.join(res, folder, f), encoding='utf-8').read()
                    for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', text, re.S):
                        macros[m.group(1)] = m.group(2).strip()
                    fractions.update(re.findall(r'<dimen\s+name="([^"]+)"\s*>[\d.]+%</dimen>', text))
    out_root = os.path.join(TARGET, 'android', 'res')
    shutil.rmtree(out_root, ignore_errors=True)
    for lib in libraries:
        res = os.path.join(lib, 'res')
        if not os.path.isdir(res) or not any(os.scandir(res)):
            continue
        manifest = open(os.path.join(lib, 'AndroidManifest.xml'), encoding='utf-8').read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
        out = os.path.join(out_root, os.path.basename(lib))
        ids = set()
        for folder in sorted(os.listdir(res)):
            if api_level(folder) >= 30:
                continue
            os.makedirs(os.path.join(out, folder), exist_ok=True)
            for f in os.listdir(os.path.join(res, folder)):
                src = os.path.join(res, folder, f)
                dest = os.path.join(out, folder, f)
                if not f.endswith('.xml'):
                    shutil.copy2(src, dest)
                    continue
                text = open(src, encoding='utf-8').read()
                text = re.sub(r'<macro\s+name="[^"]+"\s*>.*?</macro>', '', text, flags=re.S)
                text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
                text = re.sub(r'<id\s+name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([\d.]+%)</dimen>', r'<item name="\1" type="fraction">\2</item>', text)
                text = re.sub(r'@dimen/([\w.]+)', lambda m: ('@fraction/' if m.group(1) in fractions else '@dimen/') + m.group(1), text)
                for attr in NEW_FRAMEWORK_ATTRS:
                    text = re.sub(r'\s+android:%s="[^"]*"' % attr, '', text)
                    text = text.replace('<item name="android:%s">' % attr, '<item name="android_%s">' % attr)
                if folder.startswith('values'):
                    text = rewrite_styleables(text)
                ids.update(re.findall(r'@\+id/([\w.]+)', text))
                open(dest, 'w', encoding='utf-8').write(text)
        if ids:
            os.makedirs(os.path.join(out, 'values'), exist_ok=True)
            with open(os.path.join(out, 'values', 'zz_declared_ids.xml'), 'w') as f:
                f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
                for i in sorted(ids):
                    f.write('    <item type="id" name="%s"/>\n' % i)
                f.write('</resources>\n')
        res_dirs.append(out)
    # material and appcompat before the rest, as their themes and styles override the others'.
    order = lambda d: (0 if 'material-' in d else 1 if 'appcompat-' in d else 2, d)
    return sorted(packages), sorted(res_dirs, key=order)


def link(packages, res_dirs):
    r_out = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(r_out, ignore_errors=True)
    os.makedirs(r_out)
    os.makedirs(os.path.join(TARGET, 'android'), exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-S', os.path.join(ROOT, 'src', 'main', 'res')]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(ROOT, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK, '-M', os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'),
            '-J', r_out, '-F', os.path.join(TARGET, 'android', 'resources.ap_')]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit('aapt failed')
    # One R for all: the app's R classes are opened, and each library's R extends them, so a
    # library's R.id.x resolves to the app's field (the JVM looks fields up in superclasses).
    app_r = os.path.join(r_out, *APP_PACKAGE.split('.'), 'R.java')
    text = open(app_r).read()
    kinds = re.findall(r'public static final class (\w+) \{', text)
    open(app_r, 'w').write(text.replace('public static final class ', 'public static class '))
    for package in packages:
        folder = os.path.join(r_out, *package.split('.'))
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, 'R.java'), 'w') as f:
            f.write('package %s;\n\npublic final class R {\n' % package)
            for kind in kinds:
                f.write('    public static final class %s extends %s.R.%s {}\n' % (kind, APP_PACKAGE, kind))
            f.write('}\n')


def write_test_config():
    folder = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % os.path.join(TARGET, 'android', 'resources.ap_'))
        f.write('android_merged_assets=%s\n' % os.path.join(ROOT, 'src', 'main', 'assets'))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


if __name__ == '__main__':
    libraries = unpack_aars('main', os.path.join(TARGET, 'classes'))
    unpack_aars('test', os.path.join(TARGET, 'test-classes'))
    link(*copy_resources(libraries))
    write_test_config()

#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin
copied to target/aars, puts their classes on the class path (target/classes, or
target/test-classes for the test AARs), rewrites the aapt2-only syntax of their resources for
Debian's aapt (v1), links src/main/res with them against framework-res.apk into
target/aapt/resources.ap_ (read by Robolectric), writes the libraries' R classes to
target/generated-sources/aapt, and fails when an id in the linked table differs from R.java.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'bowling.speed.meter.bowlometer'
TARGET = 'target'
WORK = os.path.join(TARGET, 'aar')
GEN = os.path.join(TARGET, 'generated-sources', 'aapt')
APK = os.path.join(TARGET, 'aapt', 'resources.ap_')
R_JAVA = 'src/main/java/bowling/speed/meter/bowlometer/R.java'


def unpack(aar, classes_out):
    """Extracts one AAR and its jars; returns (folder, package, set of packages its classes use R of)."""
    dest = os.path.join(WORK, os.path.basename(aar)[:-4])
    shutil.rmtree(dest, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
    uses_r = set()
    for jar in [os.path.join(dest, 'classes.jar')] + glob.glob(os.path.join(dest, 'libs', '*.jar')):
        if not os.path.exists(jar):
            continue
        with zipfile.ZipFile(jar) as z:
            for info in z.infolist():
                if info.is_dir() or info.filename.startswith('META-INF/'):
                    continue
                data = z.read(info)
                for m in re.finditer(rb'L?([a-z][a-z0-9_/]*)/R\$[a-z]+', data):
                    uses_r.add(m.group(1).decode().replace('/', '.'))
                out = os.path.join(classes_out, info.filename)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                with open(out, 'wb') as f:
                    f.write(data)
    manifest = open(os.path.join(dest, 'AndroidManifest.xml'), encoding='utf-8').read()
    package = re.search(r'package="([^"]+)"', manifest).group(1)
    return dest, package, uses_r


def api_level(folder):
    m = re.search(r'-v(\d+)$', folder)
    return int(m.group(1)) if m else 0


def fix_values(text, macros):
    text = re.sub(r'<macro name="[^"]*">.*?</macro>', '', text, flags=re.S)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r'<attr [^>]*name="android:[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    return text


def fix_res(src, dest):
    """Copies a library res folder, rewriting what aapt v1 rejects."""
    macros = {}
    for path in glob.glob(os.path.join(src, 'values*', '*.xml')):
        for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', open(path, encoding='utf-8').read(), re.S):
            macros[m.group(1)] = m.group(2).strip()
    for folder in sorted(os.listdir(src)):
        if api_level(folder) >= 30:
            continue
        os.makedirs(os.path.join(dest, folder))
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            if not name.endswith('.xml'):
                shutil.copy(path, os.path.join(dest, folder, name))
                continue
            text = open(path, encoding='utf-8').read()
            for _ in range(5):
                text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
            if folder.startswith('values'):
                text = fix_values(text, macros)
            else:
                text = text.replace('"@id/', '"@+id/')
                text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
            with open(os.path.join(dest, folder, name), 'w', encoding='utf-8') as f:
                f.write(text)


def ids_of_r_java():
    ids, kind = {}, None
    for line in open(R_JAVA, encoding='utf-8'):
        m = re.search(r'class (\w+) \{', line)
        if m:
            kind = m.group(1)
        m = re.search(r'int (\w+) = (0x[0-9a-f]+);', line)
        if m:
            ids[kind + '/' + m.group(1)] = int(m.group(2), 16)
    return ids


def check_ids():
    dump = subprocess.run(['aapt', 'dump', 'resources', APK], capture_output=True, text=True, check=True).stdout
    linked = {m.group(2): int(m.group(1), 16)
              for m in re.finditer(r'spec resource (0x[0-9a-f]+) ' + re.escape(APP_PACKAGE) + r':(\w+/\w+):', dump)}
    wrong = ['%s: R.java 0x%08x, aapt 0x%08x' % (name, rid, linked[name])
             for name, rid in sorted(ids_of_r_java().items()) if name in linked and linked[name] != rid]
    if wrong:
        sys.exit('resource ids differ from R.java (pin them in res/values/public.xml):\n  ' + '\n  '.join(wrong))


def main():
    if not os.path.exists(FRAMEWORK):
        sys.exit(FRAMEWORK + ' is missing: apt-get install -y aapt android-framework-res')
    shutil.rmtree(WORK, ignore_errors=True)
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(os.path.dirname(APK), exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(TARGET, 'aars', 'test', '*.aar'))):
        unpack(aar, os.path.join(TARGET, 'test-classes'))
    res_dirs, packages, used = [], [], set()
    for aar in sorted(glob.glob(os.path.join(TARGET, 'aars', 'main', '*.aar'))):
        dest, package, uses_r = unpack(aar, os.path.join(TARGET, 'classes'))
        used |= uses_r
        packages.append(package)
        if os.path.isdir(os.path.join(dest, 'res')):
            fix_res(os.path.join(dest, 'res'), os.path.join(dest, 'res-aapt'))
        if os.path.isdir(os.path.join(dest, 'res-aapt')):
            res_dirs += ['-S', os.path.join(dest, 'res-aapt')]
    with_r = sorted(p for p in set(packages) & used if p != APP_PACKAGE)
    os.makedirs(GEN)
    subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
                    '-M', 'src/main/AndroidManifest.xml', '-I', FRAMEWORK, '-S', 'src/main/res'] + res_dirs +
                   ['--min-sdk-version', '21', '--custom-package', with_r[0],
                    '--extra-packages', ':'.join(with_r[1:]), '-J', GEN, '-F', APK], check=True)
    check_ids()


if __name__ == '__main__':
    main()

#!/usr/bin/env python3
"""Build-time preparation that Maven has no plugin for (run by exec-maven-plugin in generate-sources).

1. Copies src/main/java to target/java-src, less the files that don't compile yet (build/excluded.txt:
   one glob a line, relative to src/main/java; '#' starts a comment). Both compilers read that copy.
2. Expands each AAR that dependency:copy-dependencies put in target/aars (classes.jar, libs/*.jar) into
   target/classes, and the test-scope ones (target/test-aars) into target/test-classes. The libraries that
   still use android.support.* are rewritten to androidx by Jetifier first, classes and res alike.
3. Runs Debian's aapt over the app's res/ and every AAR's res/, so that one resource table holds them all
   and R is generated for the app and each library package; Robolectric is handed that table.
"""
import fnmatch, glob, os, re, shutil, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(BASE, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
JETIFY = ('library-0.4.3', 'library-1.1.7', 'library-3.4.0', 'recyclerview-multiselect', 'recyclerviewpager', 'core-0.8.6.2')  # stickyheaders, materialprogressbar, sliding panel, multiselect, pager, material-dialogs


def excluded_patterns():
    pats = []
    for line in open(os.path.join(BASE, 'build', 'excluded.txt')):
        line = line.split('#', 1)[0].strip()
        if line:
            pats.append(line)
    return pats


def copy_sources():
    dst = os.path.join(T, 'java-src')
    pats = excluded_patterns()
    wanted = {}
    # the app's sources, and the stand-ins for libraries that no registry serves (stubs/src/main/java)
    for src in (os.path.join(BASE, 'src', 'main', 'java'), os.path.join(BASE, 'stubs', 'src', 'main', 'java')):
        for root, _, files in os.walk(src):
            for f in files:
                rel = os.path.relpath(os.path.join(root, f), src)
                if not any(rel.startswith(p[:-2]) if p.endswith('/**') else fnmatch.fnmatch(rel, p) for p in pats):
                    wanted[rel] = os.path.join(src, rel)
    # keep mtimes so that the compilers' incremental checks stay valid
    for root, _, files in os.walk(dst):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), dst)
            if rel not in wanted:
                os.remove(os.path.join(root, f))
    for rel, s in wanted.items():
        d = os.path.join(dst, rel)
        if not os.path.exists(d) or os.path.getmtime(d) != os.path.getmtime(s):
            os.makedirs(os.path.dirname(d), exist_ok=True)
            shutil.copy2(s, d)
    print(f'prepare: {len(wanted)} source files in the build')


def jetify(jar):
    out = jar + '.jetified'
    cp = os.pathsep.join(glob.glob(os.path.join(T, 'jetifier', '*.jar')))
    subprocess.run(['java', '-cp', cp, os.path.join(BASE, 'build', 'Jetify.java'), jar, out], check=True)
    os.replace(out, jar)


def expand(jar, into):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith('/'):
                continue
            if n.startswith('META-INF/') and not n.endswith('.kotlin_module'):
                continue
            z.extract(n, into)


def expand_aars(folder, into, skip=()):
    libs = []
    for aar in sorted(glob.glob(os.path.join(T, folder, '*.aar'))):
        name = os.path.basename(aar)[:-4]
        if name in skip:
            continue
        d = os.path.join(T, 'aar', name)
        if not os.path.exists(os.path.join(d, '.done')):
            shutil.rmtree(d, ignore_errors=True)
            if name.startswith(JETIFY):   # its classes and its res (layouts naming support widgets)
                os.makedirs(d)
                aar = shutil.copy(aar, os.path.join(d, 'jetified.aar'))
                jetify(aar)
            with zipfile.ZipFile(aar) as z:
                z.extractall(d)
            jars = [os.path.join(d, 'classes.jar')] + glob.glob(os.path.join(d, 'libs', '*.jar'))
            for j in jars:
                if os.path.exists(j):
                    expand(j, into)
            open(os.path.join(d, '.done'), 'w').close()
        libs.append(d)
    return libs


def fix_library_res(src, dst):
    """Copies a library's res/ and mends what aapt v1 refuses in it."""
    shutil.copytree(src, dst)
    for d in glob.glob(os.path.join(dst, '*')):   # Debian's framework-res is API 29: newer folders can't link
        v = re.search(r'-v(\d+)$', d)
        if v and int(v.group(1)) > 29:
            shutil.rmtree(d)
    for f in glob.glob(os.path.join(dst, '**', '*.xml'), recursive=True):
        text = open(f, encoding='utf-8').read()
        new = text
        if os.path.basename(os.path.dirname(f)).startswith('layout'):
            new = new.replace('"@id/', '"@+id/')   # ids named before they are declared
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)  # aapt v1 has no <id> tag
        new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)  # redefines a platform attr
        # android:lStar is API 31, newer than Debian's framework-res: keep the slot as the library's own attr
        new = new.replace('<attr name="android:lStar"/>', '<attr name="lStar" format="float"/>')
        new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
        if new != text:
            open(f, 'w', encoding='utf-8').write(new)


def run_aapt(libs, out=T, copy=True):
    manifest = os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml')
    res_dirs, packages = [os.path.join(BASE, 'src', 'main', 'res')], []
    lib_res = os.path.join(T, 'aar-res')
    for d in libs:
        m = os.path.join(d, 'AndroidManifest.xml')
        if os.path.exists(m):
            pkg = re.search(r'package="([^"]+)"', open(m, encoding='utf-8').read())
            if pkg and pkg.group(1) not in packages:
                packages.append(pkg.group(1))
        r = os.path.join(d, 'res')
        if os.path.isdir(r) and os.listdir(r):
            dst = os.path.join(lib_res, os.path.basename(d))
            if copy and not os.path.exists(dst + '.done'):
                shutil.rmtree(dst, ignore_errors=True)
                fix_library_res(r, dst)
                open(dst + '.done', 'w').close()
            res_dirs.append(dst)
    gen = os.path.join(out, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', FRAMEWORK, '-J', gen, '-F', os.path.join(out, 'resources.ap_'),
           '--extra-packages', ':'.join(packages)]
    for r in res_dirs:
        if os.path.isdir(r):
            cmd += ['-S', r]
    assets = os.path.join(BASE, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    subprocess.run(cmd, check=True)
    for f in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
        text = open(f, encoding='utf-8').read()
        # androidx.core reads the slot under both names
        new = re.sub(r'( *public static (?:final )?int )ColorStateListItem_lStar( ?= ?[^;]+;)\n',
                     r'\1ColorStateListItem_lStar\2\n\1ColorStateListItem_android_lStar\2\n', text)
        if new != text:
            open(f, 'w', encoding='utf-8').write(new)
    if not copy:
        return
    # Robolectric reads the table and manifest from this file on the test class path
    cfg = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write(f'android_resource_apk={os.path.join(T, "resources.ap_")}\n'
                f'android_merged_manifest={manifest}\n'
                'android_custom_package=com.valrivio.fuzeapp\n')


def main():
    if len(sys.argv) > 2 and sys.argv[1] == '--r-only':   # build/check.sh: R for all of res/ into another folder
        run_aapt(sorted(glob.glob(os.path.join(T, 'aar', '*'))), sys.argv[2], copy=False)
        return
    copy_sources()
    libs = expand_aars('aars', os.path.join(T, 'classes'))
    expand_aars('test-aars', os.path.join(T, 'test-classes'), {os.path.basename(d) for d in libs})
    run_aapt(libs)


if __name__ == '__main__':
    sys.exit(main())

#!/usr/bin/env python3
"""Makes R (for the app and for each Android library it uses) and the resource APK that Robolectric
loads, with Debian's aapt, from src/main/res, the AARs' res folders and src/main/AndroidManifest.xml.
Library resources written for aapt2 are first put in the forms that aapt (version 1) reads."""
import glob, os, re, subprocess, sys, zipfile

target = os.path.abspath(sys.argv[1])
base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
framework = '/usr/share/android-framework-res/framework-res.apk'
extra = ['it.rallenex.design', 'app.ui', 'app', 'app.data.libraries.resources', 'com.galtato.library.pointzi']


dump = subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout
known = set(re.findall(r'android:attr/(\w+)', dump))


def newer_attr(m):
    return m.group(0) if m.group(2) in known else ''


def unpack(aar, folder):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            newer = re.search(r'^res/[^/]*-v(\d+)', name)
            if newer and int(newer.group(1)) > 29:  # Debian's framework-res is API 29
                continue
            if name in ('classes.jar', 'AndroidManifest.xml') or name.startswith(('libs/', 'res/')):
                z.extract(name, folder)
    paths = glob.glob(folder + '/res/**/*.xml', recursive=True)
    texts = {path: open(path, encoding='utf-8').read() for path in paths}
    macros = {}
    for text in texts.values():
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    for path, text in texts.items():
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
        text = re.sub(r'<font name="([^"]+)">([^<]*)</font>', r'<item type="font" name="\1">\2</item>', text)
        text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+)</dimen>', r'<item type="dimen" format="float" name="\1">\2</item>', text)
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
        text = re.sub(r'(<dimen name="[^"]+">)[0-9.]+%(</dimen>)', r'\g<1>0dp\2', text)  # no fraction dimens in aapt
        text = re.sub(r'<attr (format="[^"]*" )?name="android:(\w+)"\s*/>', newer_attr, text)
        text = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>', lambda m: m.group(0) if m.group(1) in known else '', text)
        text = re.sub(r'\s(android):(\w+)="[^"]*"', lambda m: m.group(0) if m.group(2) in known or m.group(2) == 'name' else '', text)
        if '/layout' in path:
            text = text.replace('"@id/', '"@+id/')
        with open(path, 'w', encoding='utf-8') as f:
            f.write(text)

args = []
for aar in sorted(glob.glob(target + '/aar-files/*.aar')):
    folder = target + '/aars/' + os.path.basename(aar)[:-4]
    if not os.path.isdir(folder):
        unpack(aar, folder)
    manifest = folder + '/AndroidManifest.xml'
    if os.path.exists(manifest):
        package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
        if package:
            extra.append(package.group(1))
    if os.path.isdir(folder + '/res'):
        args += ['-S', folder + '/res']

os.makedirs(target + '/generated-sources/r', exist_ok=True)
os.makedirs(target + '/classes/com/android/tools', exist_ok=True)
aapt = subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
                '-M', base + '/src/main/AndroidManifest.xml', '-S', base + '/src/main/res', *args,
                *(['-A', base + '/src/main/assets'] if os.path.isdir(base + '/src/main/assets') else []),
                '-I', framework, '-J', target + '/generated-sources/r', '-F', target + '/resources.ap_',
                '--extra-packages', ':'.join(dict.fromkeys(extra))])
if aapt.returncode:
    sys.exit('aapt failed')
# A styleable's android: attribute newer than Debian's framework was dropped above, but the libraries'
# compiled code still reads its index (ColorStateListItem_android_lStar): R gets that index, pointing at an
# empty (0) attribute at the end of the array, so the value reads as absent, as on an older Android.
dropped = {}
for aar in glob.glob(target + '/aar-files/*.aar'):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if re.match(r'res/values/[^/]+\.xml$', name):
                text = z.read(name).decode('utf-8')
                for styleable, body in re.findall(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', text, re.S):
                    for attr in re.findall(r'<attr (?:format="[^"]*" )?name="android:(\w+)"', body):
                        if attr not in known:
                            dropped.setdefault(styleable.replace('.', '_'), set()).add(attr)
for r in glob.glob(target + '/generated-sources/r/**/R.java', recursive=True):
    text = open(r, encoding='utf-8').read()
    for styleable, attrs in dropped.items():
        array = re.search(r'(public static final int\[\] %s = \{)([^}]*)(\};)' % styleable, text)
        if not array:
            continue
        size = len(re.findall(r'0x[0-9a-fA-F]+', array.group(2)))
        fields = ''.join('        public static final int %s_android_%s = %d;\n' % (styleable, a, size + i)
                         for i, a in enumerate(sorted(attrs)))
        body = array.group(2).rstrip() + ''.join(', 0' for _ in attrs) + '\n        '
        text = text[:array.start()] + array.group(1) + body + array.group(3) + '\n' + fields + text[array.end():]
    with open(r, 'w', encoding='utf-8') as f:
        f.write(text)
with open(target + '/classes/com/android/tools/test_config.properties', 'w') as f:
    f.write(f'android_merged_manifest={base}/src/main/AndroidManifest.xml\n'
            f'android_resource_apk={target}/resources.ap_\n'
            f'android_merged_assets={base}/src/main/assets\n'
            'android_custom_package=it.rallenex.rallenex\n')

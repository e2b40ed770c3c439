#!/bin/bash
# Runs in generate-sources (exec-maven-plugin), after maven-dependency-plugin copied the AARs to target/aar-files/.
#  1. unzip AARs to target/aar/<name>/ and patch their res for aapt v1 (tools/fix_aar_res.py, once per unpack);
#     every AAR's classes.jar (+ libs/*.jar) -> a fresh target/classes (=> on kapt/kotlinc/javac and surefire classpaths)
#  2. public.xml from the committed ids (src/main/r-ids/R.java), app res copied to target/app-res
#  4. aapt v1 -> target/resources.ap_ (resources.arsc + compiled xml + manifest + assets)
#                and target/generated-sources/r/** (R.java of the app and of every library package)
#  5. com/android/tools/test_config.properties for Robolectric
#  6. view-binding classes for the layouts that have no committed one (tools/gen_bindings.py)
set -euo pipefail
cd "$(dirname "$0")/.."
T=${T:-target}   # another folder lets a second checkout run this step alone
FW=/usr/share/android-framework-res/framework-res.apk
APP_R=src/main/r-ids/R.java   # committed ids (AGP layout), NOT compiled; aapt's R.java (same ids, attr/anim swapped) is
APP_PKG=calendar.todo.eventplanner.agenda.schedule

# 1 ------------------------------------------------------------------------------------------
# target/classes is rebuilt from scratch on every build: kapt sees it on its classpath, and stale app outputs there
# (hilt processedrootsentinel) make Hilt skip generating the Dagger component on a non-clean build.
rm -rf $T/classes $T/kotlin-classes $T/kapt-classes
if [ ! -f $T/aar.stamp ] || [ -n "$(find target/aar-files -newer $T/aar.stamp -name '*.aar' | head -1)" ]; then
  rm -rf $T/aar
  for f in target/aar-files/*.aar; do  # copied there by maven-dependency-plugin
    d=$T/aar/$(basename "$f" .aar); mkdir -p "$d"
    unzip -qo "$f" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 'assets/*' -d "$d" 2>/dev/null || true
  done
  python3 tools/fix_aar_res.py $T/aar/*/res
  touch $T/aar.stamp
fi
mkdir -p $T/classes
for j in $T/aar/*/classes.jar $T/aar/*/libs/*.jar; do
  [ -f "$j" ] && unzip -qo "$j" -d $T/classes
done

# 2 ------------------------------------------------------------------------------------------
rm -rf $T/app-res && mkdir -p $T/app-res && cp -r src/main/res/. $T/app-res/
mkdir -p $T/app-res/values $T/app-res/font
# the fonts the app names are copies of the machine's DejaVu faces (package fonts-dejavu-core)
DV=/usr/share/fonts/truetype/dejavu
for f in poppins_regular poppins_medium poppins_semibold lato_semibold; do cp $DV/DejaVuSans.ttf $T/app-res/font/$f.ttf; done
for f in poppins_bold lato_bold; do cp $DV/DejaVuSans-Bold.ttf $T/app-res/font/$f.ttf; done
python3 tools/gen_public.py $APP_R $T/app-res $T/aar/*/res > $T/app-res/values/public.xml

# 4 ------------------------------------------------------------------------------------------
RES_ARGS=(-S $T/app-res)
PKGS=()
for d in $T/aar/*/; do
  [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
  # every AAR with symbols needs its own R class (its classes.jar references <pkg>.R.*)
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS+=("$p")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --non-constant-id --no-version-vectors \
  -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" "${ASSETS[@]}" -I $FW \
  --extra-packages "$EXTRA" -J $T/generated-sources/r -F $T/resources.ap_ \
  --min-sdk-version 24 --target-sdk-version 34
find $T/generated-sources/r -name R.java -exec sed -i 's/_aaptCompat_lStar\b/_android_lStar/; s/\baaptCompat_lStar\b/lStar_compat/' {} +
# check: aapt's app R.java == committed ids (with the attr<->anim type swap)
APP_GEN=$T/generated-sources/r/${APP_PKG//.//}/R.java
python3 - "$APP_R" "$APP_GEN" <<'PY'
import re, sys
def fields(p):
    parts = re.split(r'public static final class (\w+) \{', open(p).read())[1:]; out = {}
    for cls, body in zip(parts[0::2], parts[1::2]):
        if cls == 'styleable': continue
        for n, v in re.findall(r'public static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', body): out[cls + '.' + n] = int(v, 0)
    return out
c, g = fields(sys.argv[1]), fields(sys.argv[2])
A = {(v >> 16) & 0xff for k, v in c.items() if k.startswith('attr.')}
if A and A != {1}:
    (a,) = A
    sw = lambda v: (v & 0xff00ffff) | ((1 if (v >> 16) & 0xff == a else a if (v >> 16) & 0xff == 1 else (v >> 16) & 0xff) << 16)
    c = {k: sw(v) for k, v in c.items()}
c = {k: v for k, v in c.items() if not k.startswith('navigation.')}   # no navigation type in aapt v1 (see gen_public.py)
# a committed id whose resource res/ does not hold is not in aapt's R at all (nothing uses it)
bad = [f'{k}: committed 0x{v:08x} aapt 0x{g[k]:08x}' for k, v in c.items() if k in g and g[k] != v]
if bad: sys.exit('R.java ids differ from aapt output:\n  ' + '\n  '.join(bad))
print(f'[android-res] {sum(k in g for k in c)} of {len(c)} committed R ids are in res/ and match aapt')
PY

# 5 ------------------------------------------------------------------------------------------
mkdir -p $T/generated-test-resources/com/android/tools
cat > $T/generated-test-resources/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PKG
P
echo "[android-res] resources.ap_ $(stat -c %s $T/resources.ap_) bytes, ${#PKGS[@]} library R packages"

# 6 ------------------------------------------------------------------------------------------
rm -rf $T/generated-sources/bindings
python3 tools/gen_bindings.py src/main/res/layout src/main/java/${APP_PKG//.//}/databinding $T/generated-sources/bindings $APP_PKG

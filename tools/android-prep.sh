#!/usr/bin/env bash
# Does the Android steps Maven can't, before `mvn test`:
#  1. resolves the AAR dependencies of pom.xml (support library, androidx.test:monitor) with Maven,
#  2. merges their classes.jar (and libs/*.jar) into build/android/aar-classes.jar (compile, system
#     scope in pom.xml) and build/android/aar-test-classes.jar (test-only, surefire class path),
#  3. compiles app res/ + every AAR's res/ with aapt into build/android/resources.ap_ and R.java
#     (app package + one R per library package, via --extra-packages),
#  4. writes com/android/tools/test_config.properties, which tells Robolectric where the manifest
#     and the binary resources apk are.
# Usage: bash tools/android-prep.sh   (then: mvn -B test; -q would hide "Tests run:")
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$PWD
OUT=$ROOT/build/android
APP_PACKAGE=${APP_PACKAGE:-com.lc.dxalg}
# more packages to get an R class (colon-separated), e.g. a library whose res/ you copied into the app
EXTRA_PACKAGES=${EXTRA_PACKAGES:-}
MANIFEST=$ROOT/src/main/AndroidManifest.xml
APP_RES=$ROOT/src/main/res
APP_ASSETS=$ROOT/src/main/assets
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi

# Clean first: the pom's android-libs profile switches on only when aar-classes.jar exists, so the
# copy-dependencies run below sees no system-scoped jar that is not there yet.
rm -rf "$OUT"
mkdir -p "$OUT"/{deps-main,deps-all,aar,gen,merged-main,merged-test,test-config/com/android/tools}

MVN=(mvn -B -q -ntp -Dstyle.color=never)
"${MVN[@]}" dependency:copy-dependencies -DincludeTypes=aar -DincludeScope=runtime \
  -Dmdep.prependGroupId=true -DoutputDirectory="$OUT/deps-main"
"${MVN[@]}" dependency:copy-dependencies -DincludeTypes=aar -DincludeScope=test \
  -Dmdep.prependGroupId=true -DoutputDirectory="$OUT/deps-all"

res_args=()
extra_pkgs=()
if [ -n "$EXTRA_PACKAGES" ]; then IFS=: read -r -a extra_pkgs <<<"$EXTRA_PACKAGES"; fi
unpack() { # $1 = aar file, $2 = merged classes dir
  local aar=$1 merged=$2 name dir
  name=$(basename "$aar" .aar)
  dir=$OUT/aar/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$merged" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi  # 11: a jar with nothing but META-INF
  done
}
for aar in "$OUT"/deps-main/*.aar; do
  unpack "$aar" "$OUT/merged-main"
  dir=$OUT/aar/$(basename "$aar" .aar)
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  # a library's classes use R of its own package for its (and its dependencies') resources
  if [ -s "$dir/R.txt" ] && [ -n "$pkg" ]; then extra_pkgs+=("$pkg"); fi
  # androidx twins of the support library (brought by utilcode) clash in attrs: their classes only
  case $(basename "$aar") in androidx.*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
done
for aar in "$OUT"/deps-all/*.aar; do
  [ -f "$OUT/deps-main/$(basename "$aar")" ] || unpack "$aar" "$OUT/merged-test"
done
(cd "$OUT/merged-main" && jar cf "$OUT/aar-classes.jar" .)
(cd "$OUT/merged-test" && jar cf "$OUT/aar-test-classes.jar" .)

assets_args=()
[ -d "$APP_ASSETS" ] && assets_args=(-A "$APP_ASSETS")
# App res first: with several -S the leftmost wins; --auto-add-overlay lets libraries add new names.
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -S "$APP_RES" "${res_args[@]}" "${assets_args[@]}" \
  -I "$FRAMEWORK_RES" \
  --extra-packages "$(IFS=:; echo "${extra_pkgs[*]}")" \
  -J "$OUT/gen" -F "$OUT/resources.ap_"

cat > "$OUT/test-config/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_merged_assets=$APP_ASSETS
android_custom_package=$APP_PACKAGE
EOF
echo "android-prep: $(ls "$OUT"/deps-main/*.aar | wc -l) AARs, R for $APP_PACKAGE + ${#extra_pkgs[@]} library packages"

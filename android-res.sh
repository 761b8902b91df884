#!/usr/bin/env bash
# Compiles the app's resources with Debian's aapt (v1) the way the Android build would:
# unpacks the AARs that Maven copied to target/aar-files, puts their classes on the class path
# (target/classes), rewrites the aapt2-only constructs aapt v1 rejects, links the app's res/ with
# the libraries' res/ into target/resources.ap_ (read by Robolectric) and writes R and BuildConfig
# to target/generated-sources/aapt.
# Usage: android-res.sh BASEDIR [OUTDIR]   (env: APP_PACKAGE, EXTRA_PACKAGES, MIN_SDK, TARGET_SDK)
set -euo pipefail
BASE=$(cd "$1" && pwd)
OUT=${2:-$BASE/target}
APP_PACKAGE=${APP_PACKAGE:-com.velvodex.activity}
EXTRA_PACKAGES=${EXTRA_PACKAGES:-com.velvodex:com.xuexiang.xui:cn.velvodex.oss:com.luck.picture.lib:androidx.media}
MIN_SDK=${MIN_SDK:-21}
TARGET_SDK=${TARGET_SDK:-34}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
GEN=$OUT/generated-sources/aapt
STAMP=$OUT/android-res.stamp

if [ -f "$STAMP" ] && [ -z "$(find "$BASE/pom.xml" "$BASE/android-res.sh" "$BASE/src/main/AndroidManifest.xml" \
     "$BASE/src/main/res" "$BASE/src/main/assets" "$OUT/aar-files" -newer "$STAMP" 2>/dev/null | head -1)" ]; then
  exit 0
fi

rm -rf "$OUT/aar" "$OUT/app-res" "$GEN"
mkdir -p "$OUT/aar" "$OUT/classes" "$GEN"

# 1. Unpack the AARs; their classes go straight into target/classes.
for aar in "$OUT"/aar-files/*.aar; do
  [ -e "$aar" ] || continue
  d="$OUT/aar/$(basename "$aar" .aar)"
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$OUT/classes"
  for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -d "$OUT/classes"; done
done

# 2. Copies of the app's resources and manifest.
cp -r "$BASE/src/main/res" "$OUT/app-res"
cp "$BASE/src/main/AndroidManifest.xml" "$OUT/AndroidManifest.xml"
grep -q '<uses-sdk' "$OUT/AndroidManifest.xml" || \
  sed -i "0,/<application/s//<uses-sdk android:minSdkVersion=\"$MIN_SDK\" android:targetSdkVersion=\"$TARGET_SDK\" \/>\n    <application/" "$OUT/AndroidManifest.xml"

# 3. Rewrites of the aapt2-only constructs that aapt v1 rejects.
RES_DIRS=("$OUT/app-res")
for d in "$OUT"/aar/*/; do [ -d "$d/res" ] && RES_DIRS+=("${d%/}/res"); done
MACROS=$OUT/macros.sed
: > "$MACROS"
for r in "${RES_DIRS[@]}"; do
  find "$r" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
  grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$r" 2>/dev/null | \
    sed -E 's|<macro name="([^"]+)">([^<]*)</macro>|s\|@macro/\1([<"])\|\2\\1\|g|' >> "$MACROS" || true
done
for r in "${RES_DIRS[@]}"; do
  grep -rlE '<id name=|<macro |format="[a-z|]+" name="android:|>[0-9.]+%</dimen>|ColorStateListItem' "$r" 2>/dev/null | while read -r f; do
    sed -i -E -e 's|<id name="([^"]+)"\s*/>|<item type="id" name="\1"/>|g' \
      -e 's|<id name="([^"]+)"\s*>\s*</id>|<item type="id" name="\1"/>|g' \
      -e '/<macro /d' \
      -e 's|<attr format="[^"]*" name="(android:[^"]+)"|<attr name="\1"|g' \
      -e 's|<attr name="(android:[^"]+)" format="[^"]*"|<attr name="\1"|g' \
      -e 's|<dimen name="([^"]+)">([0-9.]+%)</dimen>|<item type="dimen" format="fraction" name="\1">\2</item>|g' \
      -e '/<declare-styleable name="ColorStateListItem">/,/<\/declare-styleable>/{/android:lStar/d}' "$f"
  done || true
  [ -s "$MACROS" ] && grep -rl '@macro/' "$r" 2>/dev/null | xargs -r sed -i -E -f "$MACROS" || true
  find "$r" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r grep -l '"@id/' | xargs -r sed -i 's|"@id/|"@+id/|g' || true
done

# 4. aapt: the app's R (its package), the resource apk with the assets.
ARGS=(package -f -m --auto-add-overlay --custom-package "$APP_PACKAGE" -M "$OUT/AndroidManifest.xml" -I "$FRAMEWORK" -J "$GEN" -F "$OUT/resources.ap_")
for r in "${RES_DIRS[@]}"; do ARGS+=(-S "$r"); done
[ -d "$BASE/src/main/assets" ] && ARGS+=(-A "$BASE/src/main/assets")
aapt "${ARGS[@]}"

# 5. R for the other packages: subclasses of the app's R (same ids as --extra-packages).
APP_R="$GEN/${APP_PACKAGE//.//}/R.java"
sed -i -E 's/public static final class ([a-z]+) \{/public static class \1 {/' "$APP_R"
idx=$(grep -oE 'public static final int ColorStateListItem_lStar *= *[0-9]+' "$APP_R" | grep -oE '[0-9]+$' || true)
[ -n "$idx" ] && sed -i "s|public static final int ColorStateListItem_lStar|public static final int ColorStateListItem_android_lStar=$idx;\n        public static final int ColorStateListItem_lStar|" "$APP_R"
KINDS=$(grep -oE 'public static class [a-z]+ \{' "$APP_R" | awk '{print $4}')
write_r() {
  local pkg=$1 f="$GEN/${1//.//}/R.java"
  [ "$pkg" = "$APP_PACKAGE" ] && return
  mkdir -p "$(dirname "$f")"
  { echo "package $pkg;"; echo "public final class R {"
    for k in $KINDS; do echo "  public static final class $k extends $APP_PACKAGE.R.$k {}"; done
    echo "}"; } > "$f"
}
for p in ${EXTRA_PACKAGES//:/ }; do write_r "$p"; done
for d in "$OUT"/aar/*/; do
  [ -s "$d/R.txt" ] || continue
  p=$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && write_r "$p"
done

# 6. BuildConfig, unless the sources hold one.
if ! find "$BASE/src/main/java" -name BuildConfig.java | grep -q .; then
  mkdir -p "$GEN/${APP_PACKAGE//.//}"
  cat > "$GEN/${APP_PACKAGE//.//}/BuildConfig.java" <<EOF
package $APP_PACKAGE;
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "cn.velvodex.activity";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
EOF
fi

# 7. Where Robolectric finds the manifest and the resource apk.
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$OUT/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_merged_assets=$BASE/src/main/assets
android_custom_package=$APP_PACKAGE
EOF
touch "$STAMP"

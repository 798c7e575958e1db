#!/usr/bin/env bash
# Run by Maven in generate-sources, after the AARs are copied to target/aar. Builds the resource
# apk that Robolectric loads (target/resources.ap_) and the libraries' R classes with aapt, and
# unpacks each AAR's classes onto the class paths. The two committed R.java files are kept.
set -e
t=target
rm -rf $t/aar/x $t/generated-sources/r
mkdir -p $t/generated-sources/r $t/classes $t/test-classes
res=() pkgs=()
for aar in $t/aar/main/*.aar $t/aar/test/*.aar; do
  # aar/test holds every AAR of the tests: the test-only ones are those not in aar/main.
  [[ $aar == */test/* && -f $t/aar/main/${aar##*/} ]] && continue
  d=$t/aar/x/$(basename "$aar" .aar)
  mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  out=$t/classes
  [[ $aar == */test/* ]] && out=$t/test-classes
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $out
  done
  [[ $aar == */test/* ]] && continue
  if [ -d "$d/res" ]; then
    # Three things this aapt rejects in the libraries' resources.
    find "$d/res" -name '*.xml' -exec sed -i -E -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' -e 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
  fi
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
done
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx androidx.fragment | sort -u | paste -sd:)
aapt package -f --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$extra" -m -J $t/generated-sources/r -F $t/resources.ap_
rm $t/generated-sources/r/com/calrino/mygoal2/R.java

#!/usr/bin/env bash
# Android part of the Maven build (pom.xml runs it in generate-sources, after copy-dependencies).
# No Android SDK: Debian's aapt 1 (10.0.0, API 29; a distribution package, no x86-only binary) compiles the resources.
#  in : target/aar/*.aar, src/main/AndroidManifest.xml, src/main/res, src/main/assets (optional),
#       the app's checked-in R.java (its ids are kept: aapt is made to assign exactly those)
#  out: target/classes/**             classes of every AAR + an R class for every library package
#       target/android/resources.apk  resources.arsc, compiled XML and binary manifest, for Robolectric
#       target/test-classes/com/android/tools/test_config.properties   tells Robolectric where they are
set -euo pipefail
cd "$(dirname "$0")"
B=$PWD T=$PWD/target A=$PWD/target/android
FW=/usr/share/android-framework-res/framework-res.apk
PKG=$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | head -1 | cut -d'"' -f2)
RJAVA=src/main/java/${PKG//.//}/R.java

# 0. sources: src/main/java without the first-commit files pom.xml lists as not compiled yet
rm -rf "$T/src-main" && cp -r src/main/java "$T/src-main"
(cd "$T/src-main" && shopt -s globstar nullglob extglob && sed 's/#.*//' <<< "${NOT_COMPILED_YET:-}" | while read -r -a globs; do
  for g in "${globs[@]}"; do rm -rf $g; done; done)

# 0. tools
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f $FW ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi
rm -rf "$A" && mkdir -p "$A/lib" "$A/r" "$A/gen" "$A/public/values" "$T/classes"

# 1. AARs: classes.jar and libs/*.jar unpacked into target/classes (so on every class path);
#    res/, R.txt and package name kept for the steps below
LIBRES=()
for aar in "$T"/aar/*.aar; do
  d=$A/lib/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  [ -d "$d/res" ] && LIBRES+=(-S "$d/res")
done
rm -rf "$T/classes/module-info.class" "$T/classes/META-INF/versions" "$T/classes/META-INF/MANIFEST.MF"
rm -rf "$T/aar"       # copied afresh by every build: no AAR of an older dependency list stays behind

# 2. rewrite what aapt 1 / API 29 rejects (app files are copied first: src/ is left as it is)
cp -r src/main/res "$A/res"; cp src/main/AndroidManifest.xml "$A/AndroidManifest.xml"
aapt dump resources $FW | sed -n 's/.* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' > "$A/framework-attrs.txt"
perl - "$A/framework-attrs.txt" "$A/AndroidManifest.xml" "$A/res" "$A"/lib/*/res <<'PERL'
use strict; use warnings; use File::Path 'rmtree';
sub slurp { open my $h, '<', $_[0] or die "$_[0]: $!"; local $/; <$h> }
open my $fa, '<', shift or die; my %fw = map { chomp; $_ => 1 } <$fa>;
my $anyfmt = 'reference|string|integer|boolean|color|float|dimension|fraction';
for my $root (@ARGV) {
  my @files = ($root);
  if (-d $root) {                 # values-v31, color-v31, ...: need framework resources newer than API 29
    rmtree($_) for grep { /-v(\d+)$/ && $1 > 29 } glob("$root/*");
    for (glob("$root/navigation*")) { (my $t = $_) =~ s{/navigation([^/]*)$}{/transition$1}; rename $_, $t or die }
    @files = glob("$root/*/*.xml");
  }
  my %macro; for my $f (@files) { my $s = slurp($f); $macro{$1} = $2 while $s =~ m{<macro name="([^"]+)">([^<]*)</macro>}g }
  for my $f (@files) {
    my $s = slurp($f); my $o = $s;
    $s =~ s{[ \t]*<macro name="[^"]+">[^<]*</macro>\n?}{}g;                  # aapt2 <macro>: inline its value
    1 while $s =~ s{\@macro/([\w.]+)}{$macro{$1} // die "$f: no macro $1\n"}ge;
    $s =~ s{<id name=}{<item type="id" name=}g;                                # aapt2 <id name/>
    $s =~ s{\@navigation/}{\@transition/}g;                                     # aapt 1 has no navigation type
    $s =~ s{<dimen (name="[^"]+")>([^<]*%)</dimen>}{<item $1 type="dimen" format="fraction">$2</item>}g;
    $s =~ s{"\@id/}{"\@+id/}g unless $f =~ m{/values[^/]*/[^/]+$};             # @id/x used before @+id/x
    $s =~ s{\s+android:(\w+)="[^"]*"}{$fw{$1} ? $& : ''}ge;                    # framework attrs newer than
    $s =~ s{\s*<item name="android:(\w+)">[^<]*</item>}{$fw{$1} ? $& : ''}ge;  # API 29: dropped where set,
    $s =~ s{<attr name="android:(\w+)"\s*/>}{$fw{$1} ? $& : "<attr name=\"android_$1\" format=\"$anyfmt\"/>"}ge;
    $s =~ s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*name="android:)}{$1$2}g;     # (styleable field kept)
    $s =~ s{(<attr\b[^>]*name="android:[^"]*")\s+format="[^"]*"}{$1}g;         # no format on framework attrs
    $s =~ s{(<declare-styleable\b.*?</declare-styleable>)}{my $b = $1; my %seen;  # an attr listed twice
      $b =~ s{\s*<attr name="([^"]+)"\s*/>}{$seen{$1}++ ? '' : $&}ge; $b}gse;
    if ($s ne $o) { open my $h, '>', $f or die; print $h $s; close $h }
  }
}
PERL

# 3. resources.apk with the ids of the checked-in R.java: pass 1 lists the resources that exist,
#    a public.xml pins those of them that R.java names, pass 2 builds with it. aapt 1 aborts unless
#    attr is type 01, so pass 2 runs with attr's type (X in R.java) and type 01 exchanged, and
#    ResTypeSwap.java exchanges them back in the apk and R.txt (and names type transition navigation).
AAPT=(aapt package -f --auto-add-overlay -I $FW -M "$A/AndroidManifest.xml" -S "$A/res" "${LIBRES[@]}")
if [ -d src/main/assets ]; then AAPT+=(-A src/main/assets); fi
"${AAPT[@]}" -F "$A/pass1.apk"
aapt dump resources "$A/pass1.apk" | sed -n 's/.* spec resource 0x[0-9a-f]* [^:]*:\([a-z]*\/[^:]*\): .*/\1/p' > "$A/existing.txt"
X=$(awk '/ static final class attr /{f=1} f && / = 0x7f/{print substr($7, 5, 2); exit}' "$RJAVA"); X=${X:-01}
awk -v PUB="$A/public/values/public.xml" -v X="$X" '
  FNR == NR { t = $0; sub(/\/.*/, "", t); n = $0; sub(/^[^\/]*\//, "", n); m = n; gsub(/[.:-]/, "_", m); real[t "/" m] = n; next }
  FNR == 1 { print "<resources>" > PUB }
  / static final class / { type = ($5 == "navigation") ? "transition" : $5 }
  / static final int [A-Za-z0-9_]+ = 0x7f[0-9a-f]+;/ { id = $7; sub(/;/, "", id); t = substr(id, 5, 2)
    if (t == X) t = "01"; else if (t == "01") t = X
    if (!((type "/" $5) in real)) { out++; next }
    printf "  <public type=\"%s\" name=\"%s\" id=\"0x7f%s%s\"/>\n", type, real[type "/" $5], t, substr(id, 7) > PUB
    if (type == "id") printf "  <item type=\"id\" name=\"%s\"/>\n", $5 > PUB }
  END { print "</resources>" > PUB; if (out) print "android-res: " out " ids of R.java are not in res/ (left out)" > "/dev/stderr" }
' "$A/existing.txt" "$RJAVA"
"${AAPT[@]}" -S "$A/public" -F "$A/pass2.apk" -J "$A/gen" --output-text-symbols "$A"
java ResTypeSwap.java "$A/pass2.apk" "$A/resources.apk" "$A/R.txt" 01 "$X"

# every id and styleable of R.java must now equal aapt's table (R.txt)
awk '
  FNR == NR { k = $2 "/" $3; v[k] = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v[k]); gsub(/[{} ]/, "", v[k]); next }
  / static final class / { type = $5; next }
  arr != "" { val = val $0; if ($0 ~ /}/) { check(arr, val); arr = "" }; next }
  / static final int\[\] / { arr = $5; val = $0; sub(/.*=/, "", val); if (val ~ /}/) { check(arr, val); arr = "" }; next }
  / static final int [A-Za-z0-9_]+ = / { val = $7; check($5, val) }
  function check(name, val) { gsub(/[{}; \t\r]/, "", val); n++
    if (!((type "/" name) in v)) { if (val ~ /^0x7f/) return; bad++; print "R.java: " type "/" name " not in res/" > "/dev/stderr"; return }
    if (v[type "/" name] != val) { bad++; print "R.java: " type "/" name " = " val ", aapt gave " v[type "/" name] > "/dev/stderr" } }
  END { if (bad) { print "android-res: R.java does not match the resources (" bad " of " n ")" > "/dev/stderr"; exit 1 } }
' "$A/R.txt" "$RJAVA"

# 4. an R class for each library package: the symbols of its R.txt, valued from the app's table
for d in "$A"/lib/*/; do
  [ -s "$d/R.txt" ] || continue
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  cat "$d/R.txt" >> "$A/r/$p.txt"
done
for txt in "$A"/r/*.txt; do
  p=$(basename "$txt" .txt) f=$A/r/$(basename "$txt" .txt | tr . /)/R.java
  mkdir -p "$(dirname "$f")"
  sort -u -k2,2 -k3,3 "$txt" | awk -v P="$p" -v MISSING="$A/r/missing" '
    FNR == NR { k = $2 " " $3; v[k] = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v[k]); next }
    FNR == 1 { print "package " P ";\npublic final class R {" }
    $2 != t { if (t != "") print "  }"; t = $2; print "  public static final class " t " {" }
    { k = $2 " " $3; if (k in v) val = v[k]; else { val = ($1 == "int[]") ? "{}" : "0"; print k >> MISSING }
      print "    public static final " $1 " " $3 " = " val ";" }
    END { if (t != "") print "  }"; print "}" }
  ' "$A/R.txt" - > "$f"
done
if [ -s "$A/r/missing" ]; then echo "android-res: $(wc -l < "$A/r/missing") symbols of library R.txt files are not in the table" \
  "(v31+ only, or gone from a newer dependency): 0 in their R class" >&2; fi
javac -nowarn -encoding UTF-8 -d "$T/classes" $(find "$A/r" -name R.java)

# 5. where Robolectric finds them (read by org.robolectric 4.18.1 DefaultManifestFactory)
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$A/resources.apk
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_custom_package=$PKG
EOF

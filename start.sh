#!/bin/sh
# The start command (README "Start"): runs the app under Robolectric from its launcher activity,
# with the stand-in TVs up, and takes the steps given, one an argument or one a line of a file:
#   ./start.sh 'wait 4000' 'click img_apply_language'  ./start.sh steps.txt
if [ $# -eq 1 ] && [ -f "$1" ]; then set -- "-Dsteps.file=$(cd "$(dirname "$1")" && pwd)/$(basename "$1")"
else set -- "-Dsteps=$(printf '%s\n' "$@")"; fi
cd "$(dirname "$0")" && exec mvn -B -q test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=true "$1"

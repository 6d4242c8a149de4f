#!/usr/bin/env python3
"""Dev tool: writes a plain placeholder PNG, one solid shape on a transparent ground.
Usage: placeholder-png.py OUT.png RRGGBB [size] [shape: rect|circle]"""
import struct, sys, zlib
out, rgb = sys.argv[1], bytes.fromhex(sys.argv[2])
size = int(sys.argv[3]) if len(sys.argv) > 3 else 48
circle = len(sys.argv) > 4 and sys.argv[4] == 'circle'
c, r2 = (size - 1) / 2, (size / 2) ** 2
rows = b''.join(b'\0' + b''.join(rgb + (b'\xff' if not circle or (x - c) ** 2 + (y - c) ** 2 <= r2 else b'\0')
                                 for x in range(size)) for y in range(size))
chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
open(out, 'wb').write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 6, 0, 0, 0))
                      + chunk(b'IDAT', zlib.compress(rows)) + chunk(b'IEND', b''))

#!/usr/bin/env python3
"""Rewrites class files of pre-AndroidX AARs to the AndroidX names (what Android's jetifier does).

Usage: jetify.py DIR. Every .class file under DIR has the UTF-8 entries of its constant pool
rewritten by the prefix table below (class names, descriptors and signatures all live there); the
rest of each file is copied unchanged. The table holds the support-library names that the AARs
used here refer to.
"""
import os
import struct
import sys

PREFIXES = [
    (b"android/support/annotation/", b"androidx/annotation/"),
    (b"android/support/v7/widget/RecyclerView", b"androidx/recyclerview/widget/RecyclerView"),
    (b"android/support/v7/widget/AppCompatAutoCompleteTextView",
     b"androidx/appcompat/widget/AppCompatAutoCompleteTextView"),
]

# Sizes of the constant-pool entries other than UTF-8 (tag 1), by tag.
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2,
         17: 4, 18: 4, 19: 2, 20: 2}


def rewrite(data):
    count = struct.unpack(">H", data[8:10])[0]
    out = [data[:10]]
    pos, index = 10, 1
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length]
            for old, new in PREFIXES:
                text = text.replace(old, new)
            out.append(struct.pack(">BH", 1, len(text)) + text)
            pos += 3 + length
        else:
            size = SIZES[tag]
            out.append(data[pos:pos + 1 + size])
            pos += 1 + size
            if tag in (5, 6):
                index += 1
        index += 1
    out.append(data[pos:])
    return b"".join(out)


for root, _, files in os.walk(sys.argv[1]):
    for name in files:
        if name.endswith(".class"):
            path = os.path.join(root, name)
            with open(path, "rb") as f:
                data = f.read()
            with open(path, "wb") as f:
                f.write(rewrite(data))

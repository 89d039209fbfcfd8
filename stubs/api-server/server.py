#!/usr/bin/env python3
"""Stand-in for the app's API server (AppConfig.INSPIRE_API_HOST), which can't be had here.

It answers GET <host>/anonymous/apps/<app id>/wallpapers/{hero,list,trend} and .../vectors/{hero,list,trend}
in the shapes of the app's models ({"success", "data": {"total", "list"}, "message"}), computed from
data.json beside it: list and trend go page by page (page from 1, rowsPerPage), list keeps only the
given categoryId, hero gives every category with its items. The image URLs in its answers point back
at this server, which serves a plain solid-colour PNG for each at /images/<id>/<size>.png.
Each request is logged on standard error, one line each.

usage: server.py [--port N]   (N = 0 takes a free port; the first line printed is "listening on <port>")
"""
import json
import os
import re
import struct
import sys
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json")) as f:
    DATA = json.load(f)
ITEMS = {"wallpapers": DATA["wallpapers"], "vectors": DATA["vectors"]}
CATEGORIES = {"wallpapers": DATA["wallpaperCategories"], "vectors": DATA["vectorCategories"]}
COLORS = {item["id"]: item["color"] for kind in ITEMS.values() for item in kind}
SIZES = {"full": (360, 640), "regular": (180, 320), "small": (90, 160), "thumb": (90, 160)}
API = re.compile(r".*/anonymous/apps/[^/]+/(wallpapers|vectors)/(hero|list|trend)$")
IMAGE = re.compile(r"/images/([\w-]+)/(\w+)\.png$")


def png(color, size):
    """A solid-colour RGB PNG of the given size."""
    width, height = size
    rgb = bytes.fromhex(color.lstrip("#"))
    raw = (b"\x00" + rgb * width) * height

    def chunk(kind, body):
        return struct.pack(">I", len(body)) + kind + body + struct.pack(">I", zlib.crc32(kind + body))
    header = struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0)
    return b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", header) + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b"")


def model(kind, item, rank, base):
    """A wallpaper as WallpaperInfo, or a vector as VectorInfo."""
    url = lambda size: f"{base}/images/{item['id']}/{size}.png"
    if kind == "wallpapers":
        return {"wallpaperId": item["id"], "photoId": item["id"], "description": item["description"], "rank": rank,
                "urls": {size: url(size) for size in ("full", "regular", "small", "thumb")}}
    return {"vectorId": item["id"], "description": item["description"], "rank": rank,
            "urls": {"png": {size: url(size) for size in ("full", "regular", "thumb")}}}


def answer(kind, section, query, base):
    items = [model(kind, item, rank, base) | {"categoryId": item["categoryId"]}
             for rank, item in enumerate(ITEMS[kind], start=1)]
    if section == "hero":
        heroes = [category | {"rank": rank, "key": category["categoryId"],
                              kind: [i for i in items if i["categoryId"] == category["categoryId"]]}
                  for rank, category in enumerate(CATEGORIES[kind], start=1)]
        return {"total": len(heroes), "list": heroes}
    if section == "list":
        items = [i for i in items if i["categoryId"] == query.get("categoryId", [""])[0]]
    page, rows = int(query.get("page", ["1"])[0]), int(query.get("rowsPerPage", ["20"])[0])
    if page < 1 or rows < 1:
        raise ValueError("page and rowsPerPage start at 1")
    return {"total": len(items), "list": items[(page - 1) * rows:page * rows]}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        image, api = IMAGE.match(url.path), API.match(url.path)
        if image and image.group(1) in COLORS and image.group(2) in SIZES:
            return self.send(200, "image/png", png(COLORS[image.group(1)], SIZES[image.group(2)]))
        if not api:
            return self.send(404, "application/json", b'{"success": false, "message": "not found"}')
        try:
            data = answer(api.group(1), api.group(2), parse_qs(url.query), f"http://{self.headers['Host']}")
            body = {"success": True, "data": data, "message": "OK"}
            self.send(200, "application/json", json.dumps(body).encode())
        except ValueError as error:
            self.send(400, "application/json", json.dumps({"success": False, "message": str(error)}).encode())

    def send(self, status, content_type, body):
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    port = int(sys.argv[sys.argv.index("--port") + 1]) if "--port" in sys.argv else 8765
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print(f"listening on {server.server_address[1]}", flush=True)
    server.serve_forever()

# A stand-in for the app's content server: serves the tables of a JSON file and keeps posted tokens in it.
import json, sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

FILE = sys.argv[1]


def load():
    with open(FILE, encoding="utf-8") as f:
        return json.load(f)


class Handler(BaseHTTPRequestHandler):
    def reply(self, code, obj=None):
        body = b"" if obj is None else json.dumps(obj, ensure_ascii=False).encode()
        self.send_response(code)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        data = load()
        key = self.path.split("?")[0].lstrip("/")
        self.reply(200, data[key]) if key in data else self.reply(404)

    def do_POST(self):
        if self.path.split("?")[0] != "/token":
            return self.reply(404)
        body = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or b"{}")
        data = load()
        tokens = data.setdefault("tokens", [])
        row = {"id": len(tokens) + 1, "token": body.get("token")}
        tokens.append(row)
        with open(FILE, "w", encoding="utf-8") as f:
            json.dump(data, f, indent=1, ensure_ascii=False)
        self.reply(200, row)

    def log_message(self, *args):
        pass


server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[2])), Handler)
print("listening on", server.server_address[1], flush=True)
server.serve_forever()

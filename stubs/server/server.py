#!/usr/bin/env python3
"""Stand-in for the program's account and backup server (the one network/ToafApi talks to).

It serves every path ToafApi calls, with the request and response shapes of the network/,
billing/ and backup/ classes, from its own in-memory state (optionally kept in a JSON file).
Sign-in is plain HTTP basic auth against the users made by /user/add/. Billing answers
unpaid: a price and a checkout session come back, a purchase check never confirms.
full_version, bcu_keys and eka_codes are only raised through the test-only path
POST /test/set_user {login, full_version, bcu_keys, eka_codes}, which the program never calls.

Run:  python3 stubs/server/server.py [PORT] [STATE.json]     (PORT also from TOAF_SERVER_PORT,
      default 5999) and start the program with -Dtoaf.server=http://127.0.0.1:PORT
Listens on 127.0.0.1 only.
"""
import base64
import datetime
import email.parser
import email.policy
import json
import os
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

PORT = int(sys.argv[1] if len(sys.argv) > 1 else os.environ.get("TOAF_SERVER_PORT", "5999"))
STATE_FILE = sys.argv[2] if len(sys.argv) > 2 else os.environ.get("TOAF_SERVER_STATE")
PRICES = {"toaf_full_version": 99.0, "toaf_bcu_key": 9.99, "toaf_eka_code": 4.99}

lock = threading.Lock()
state = {"users": {}, "codings": [], "flash": [], "sessions": {},
         "wifi_update": {"toafWifiSoftwareVersionId": 1, "toafWifiSoftwareVersion": 100,
                         "files": [{"fileName": "main.py", "data": ["print('TOAF-WIFI')"]}]},
         "wifi_saved": [], "versions": []}
if STATE_FILE and os.path.exists(STATE_FILE):
    with open(STATE_FILE) as f:
        state.update(json.load(f))


def save():
    if STATE_FILE:
        with open(STATE_FILE, "w") as f:
            json.dump(state, f, indent=1)


def user_info(login, u):
    return {"full_version": u["full_version"], "bcu_keys": u["bcu_keys"], "email": u["email"],
            "username": login, "eka_codes": u["eka_codes"]}


class Handler(BaseHTTPRequestHandler):
    def answer(self, status, body):
        data = json.dumps(body).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        if status == 401:
            self.send_header("WWW-Authenticate", 'Basic realm="toaf"')
        self.end_headers()
        self.wfile.write(data)

    def ok(self, message="ok"):
        self.answer(200, {"code": 200, "message": message})

    def fail(self, status, message):
        self.answer(status, {"code": status, "message": message})

    def signed_in(self):
        """Returns the login whose basic-auth password matches, else None."""
        auth = self.headers.get("Authorization", "")
        if not auth.startswith("Basic "):
            return None
        try:
            login, _, password = base64.b64decode(auth[6:]).decode().partition(":")
        except ValueError:
            return None
        u = state["users"].get(login)
        return login if u and u["password"] == password else None

    def do_GET(self):
        # The page a checkout url opens in the browser: nothing can be paid here.
        if self.path.startswith("/checkout/"):
            page = b"<html><body>TOAF server stand-in: checkout is not available, nothing is paid.</body></html>"
            self.send_response(200)
            self.send_header("Content-Type", "text/html")
            self.send_header("Content-Length", str(len(page)))
            self.end_headers()
            self.wfile.write(page)
        else:
            self.fail(404, "not found")

    def do_POST(self):
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        with lock:
            self.route(self.path.split("?")[0], raw)

    def route(self, path, raw):
        body = {}
        if raw and "multipart/" not in self.headers.get("Content-Type", ""):
            try:
                body = json.loads(raw)
            except ValueError:
                return self.fail(400, "bad json")
        users = state["users"]

        if path == "/user/add/":
            login, mail, password = body.get("login"), body.get("email"), body.get("password")
            if not login or not mail or not password:
                return self.fail(400, "login, email and password are required")
            if login in users:
                return self.fail(409, "user exists")
            users[login] = {"password": password, "email": mail, "full_version": "N",
                            "bcu_keys": 0, "eka_codes": 0, "keys": [], "purchases": []}
            save()
            return self.ok()

        if path == "/test/set_user":
            u = users.get(body.get("login"))
            if u is None:
                return self.fail(404, "no such user")
            for key in ("full_version", "bcu_keys", "eka_codes"):
                if key in body:
                    u[key] = body[key]
            save()
            return self.answer(200, {"code": 200, "message": [user_info(body["login"], u)]})

        login = self.signed_in()
        if login is None:
            return self.fail(401, "unauthorized")
        u = users[login]

        if path == "/user/login":
            return self.ok()
        if path == "/user/pass/":
            if not body.get("password"):
                return self.fail(400, "password is required")
            u["password"] = body["password"]
        elif path == "/user/delete/":
            del users[login]
        elif path == "/user/info/get":
            return self.answer(200, {"code": 200, "message": [user_info(login, u)]})
        elif path == "/user/info/update":
            # Tokens and the full version are not the client's to set; only the e-mail changes.
            if body.get("email"):
                u["email"] = body["email"]
        elif path == "/user/purchases/add":
            u["purchases"].append(body)
        elif path == "/user/keys/add":
            if u["bcu_keys"] < 1:
                return self.fail(403, "no bcu keys left")
            u["bcu_keys"] -= 1
            u["keys"].append({"vin": body.get("vin", ""), "key_code": body.get("key_code", "")})
        elif path == "/user/eka_codes/consume":
            if u["eka_codes"] < 1:
                return self.fail(403, "no eka codes left")
            u["eka_codes"] -= 1
        elif path == "/coding/add/":
            coding, module = body.get("coding") or {}, body.get("module") or {}
            state["codings"].append({
                "id": len(state["codings"]) + 1, "author": login,
                "public": body.get("public") == "Y", "description": body.get("description", ""),
                "created": datetime.datetime.now().strftime("%Y-%m-%d %H:%M:%S"),
                "checksum": int(coding.get("checksum") or "0", 16), "coding": coding.get("data", ""),
                "module_name": module.get("name"), "module_vin": module.get("vin", ""), "request": body})
        elif path in ("/coding/list", "/coding/list/public"):
            name = (body.get("module") or {}).get("name")
            found = [{"id": c["id"], "description": c["description"], "author": c["author"],
                      "created": c["created"]} for c in state["codings"]
                     if (c["public"] if path.endswith("public") else c["author"] == login)
                     and (name is None or c["module_name"] == name)]
            return self.answer(200, {"code": 200, "message": found})
        elif path == "/coding/get":
            for c in state["codings"]:
                if c["id"] == body.get("id") and (c["public"] or c["author"] == login):
                    return self.answer(200, {"code": 200, "message": [
                        {"checksum": c["checksum"], "coding": c["coding"], "module_vin": c["module_vin"]}]})
            return self.fail(404, "no such backup")
        elif path == "/flash/add/":
            msg = email.parser.BytesParser(policy=email.policy.default).parsebytes(
                b"Content-Type: " + self.headers.get("Content-Type", "").encode() + b"\r\n\r\n" + raw)
            parts = {p.get_param("name", header="content-disposition"): p.get_payload(decode=True)
                     for p in msg.iter_parts()} if msg.is_multipart() else {}
            if "data.json" not in parts or "flash.bin" not in parts:
                return self.fail(400, "data.json and flash.bin parts are required")
            state["flash"].append({"author": login, "data": json.loads(parts["data.json"]),
                                   "size": len(parts["flash.bin"]),
                                   "flash": base64.b64encode(parts["flash.bin"]).decode()})
        elif path == "/toaf/wifi/check_update":
            w = state["wifi_update"]
            return self.answer(200, {"toafWifiSoftwareVersionId": w["toafWifiSoftwareVersionId"],
                                     "toafWifiSoftwareVersion": w["toafWifiSoftwareVersion"]})
        elif path == "/toaf/wifi/get_update":
            return self.answer(200, state["wifi_update"]["files"])
        elif path == "/toaf/wifi/save_update/":
            state["wifi_saved"].append({"author": login, "data": body})
        elif path == "/toaf/version":
            state["versions"].append({"author": login, "data": body})
        elif path == "/payments/products":
            name = body.get("productName", "")
            if name not in PRICES:
                return self.fail(404, "no such product")
            return self.answer(200, {"code": 200, "data": {
                "amount": PRICES[name], "currency": body.get("currency", "EUR"), "priceId": "price_" + name,
                "productId": "prod_" + name, "productName": name.upper(), "type": "one_time"}})
        elif path == "/payments/create-checkout":
            sid = "cs_test_%d" % (len(state["sessions"]) + 1)
            state["sessions"][sid] = {"author": login, "priceId": body.get("priceId"),
                                      "productName": body.get("productName"), "paid": False}
            save()
            return self.answer(200, {"code": 200, "data": {
                "url": "http://127.0.0.1:%d/checkout/%s" % (PORT, sid), "sessionId": sid}})
        elif path == "/user/purchases/check":
            # Nothing is ever paid here, so no purchase id is echoed back.
            return self.answer(200, {"code": 200, "data": None})
        else:
            return self.fail(404, "not found")
        save()
        return self.ok()


if __name__ == "__main__":
    print("TOAF server stand-in on http://127.0.0.1:%d" % PORT, flush=True)
    ThreadingHTTPServer(("127.0.0.1", PORT), Handler).serve_forever()

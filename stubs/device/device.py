#!/usr/bin/env python3
"""Stand-in for the interface device and the car's control modules behind it.

Not the real device: a small program that answers what the desktop program sends, on this machine
only. It serves the Wi-Fi interface's JSON commands over TCP on 127.0.0.1 (port 65432 by default)
and, when asked, the same modules over a pseudo-terminal that the program opens as a serial port.
Behind WRITE, the modules of one car answer DS2, KWP (B8) and KWP* frames with the checksums the
program checks, from this program's own state: identification, fault lists that clearing empties,
coding blocks that read back what was written, live-data blocks, control acknowledgements, EEPROM
contents, VIN, odometer and key slots.

    python3 stubs/device/device.py [--car R40|RJO|L322|L314] [--port 65432] [--pty /tmp/toaf-serial]

Test-only commands (not sent by the program): STATE returns the modules' state as JSON, RESTORE puts
the modules back in their first state.
"""
import argparse
import json
import os
import pty
import select
import socket
import socketserver
import termios
import threading
import tty

from modules import CARS, Module, xor

LOCK = threading.Lock()
STATE = {"ssid": "TOAF", "password": "password1", "modules": {}}


def bsum(data):
    return sum(data) & 0xFF


def frame_length(buf):
    """Length of the request frame at the start of buf, or None while it is incomplete."""
    if len(buf) < 2:
        return None
    first = buf[0]
    if first == 0xB8:
        return buf[3] + 5 if len(buf) >= 4 else None
    if 0x80 <= first <= 0xBF and len(buf) >= 3 and buf[2] in (0xF7, 0xF1):
        if first == 0x80:
            return buf[3] + 5 if len(buf) >= 4 else None
        return first - 0x80 + 4
    return buf[1]


def answer(req, modules):
    """The module's answer to one request frame (without the echo), or b'' when nobody answers."""
    first = req[0]
    if first == 0xB8:  # KWP: B8 target source len cmd data xor
        mod = modules.get(("kwp", req[1]))
        if mod is None or xor(req[:-1]) != req[-1]:
            return b""
        code, payload = mod.kwp(req[4], bytes(req[5:-1]))
        body = bytes([0xB8, req[2], req[1], len(payload) + 1, code]) + payload
        return body + bytes([xor(body)])
    if 0x80 <= first <= 0xBF and req[2] in (0xF7, 0xF1):  # KWP*: fmt target source [len] cmd data sum
        mod = modules.get(("kwpstar", req[1]))
        if mod is None or bsum(req[:-1]) != req[-1]:
            return b""
        cmd, data = (req[4], req[5:-1]) if first == 0x80 else (req[3], req[4:-1])
        code, payload = mod.kwp(cmd, bytes(data))
        if mod.long_format:
            body = bytes([0x80, req[2], req[1], len(payload) + 1, code]) + payload
        else:
            body = bytes([0x80 + len(payload) + 1, req[2], req[1], code]) + payload
        return body + bytes([bsum(body)])
    mod = modules.get(("ds2", first))  # DS2: address len data xor
    if mod is None or len(req) != req[1] or xor(req[:-1]) != req[-1]:
        return b""
    payload = mod.ds2(bytes(req[2:-1]))
    if payload is None:
        return b""
    status, payload = payload if isinstance(payload, tuple) else (0xA0, payload)
    body = bytes([first, len(payload) + 4, status]) + payload
    return body + bytes([xor(body)])


def exchange(req):
    with LOCK:
        return answer(req, STATE["modules"])


def handle_command(msg):
    command = msg.get("command")
    data = msg.get("data") or {}
    reply = {"message": command, "return_code": 200}
    if command == "INFO":
        reply["data"] = {"device_name": "TOAF-WIFI", "serial_number": "STANDIN-0001", "hw": "1.0", "sw": "1.0"}
    elif command == "WRITE":
        req = bytes(int(h, 16) for h in data.get("write_data", []))
        reply["data"] = ["0x%02X" % b for b in req + exchange(req)]
    elif command == "CONFIG_READ":
        reply["data"] = {"ssid": STATE["ssid"], "password": STATE["password"]}
    elif command == "CONFIG_SAVE":
        STATE["ssid"], STATE["password"] = data.get("ssid", ""), data.get("password", "")
    elif command == "UPDATE_GET":
        STATE.setdefault("update", []).append(data.get("line", ""))
    elif command == "UPDATE_SAVE":
        lines = STATE.pop("update", [])
        reply["data"] = {"fileSize": sum(len(l) for l in lines), "return_code": 200}
    elif command == "RESTORE":
        with LOCK:
            load(STATE["car"])
    elif command == "STATE":
        with LOCK:
            reply["data"] = {"ssid": STATE["ssid"], "password": STATE["password"],
                             "modules": {m.name: m.snapshot() for m in STATE["modules"].values()}}
    elif command not in ("RESET", "STOP", "DEBUG"):
        reply["return_code"] = 400
    return reply


class WifiHandler(socketserver.BaseRequestHandler):
    def handle(self):
        self.request.settimeout(2)
        buf = b""
        while True:
            try:
                chunk = self.request.recv(4096)
            except socket.timeout:
                return
            if not chunk:
                return
            buf += chunk
            try:
                msg = json.loads(buf.decode())
                break
            except ValueError:
                continue
        self.request.sendall(json.dumps(handle_command(msg)).encode())


def serve_pty(link):
    """Serves the modules on a pseudo-terminal reached through the symlink `link`."""
    master, slave = pty.openpty()
    tty.setraw(slave)
    if os.path.lexists(link):
        os.remove(link)
    os.symlink(os.ttyname(slave), link)
    buf = b""
    while True:
        ready, _, _ = select.select([master], [], [], 0.5)
        if not ready:
            buf = b""
            # jSerialComm can't open a pty again at the speed it left: idle puts the default back.
            attrs = termios.tcgetattr(slave)
            attrs[4] = attrs[5] = termios.B38400
            termios.tcsetattr(slave, termios.TCSANOW, attrs)
            continue
        buf += os.read(master, 1024)
        while True:
            n = frame_length(buf)
            if n is None or len(buf) < n:
                break
            req, buf = buf[:n], buf[n:]
            os.write(master, req + exchange(req))


def load(car):
    STATE["car"], STATE["modules"] = car, {}
    for spec in CARS[car]:
        mod = Module(**spec)
        STATE["modules"][(mod.family, mod.address)] = mod


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument("--car", default="R40", choices=sorted(CARS))
    parser.add_argument("--port", type=int, default=65432)
    parser.add_argument("--pty", help="symlink to create for the serial pseudo-terminal")
    args = parser.parse_args()
    load(args.car)
    if args.pty:
        threading.Thread(target=serve_pty, args=(args.pty,), daemon=True).start()
    socketserver.ThreadingTCPServer.allow_reuse_address = True
    with socketserver.ThreadingTCPServer(("127.0.0.1", args.port), WifiHandler) as server:
        print("device stand-in: car %s on 127.0.0.1:%d%s" % (args.car, args.port,
              " and " + args.pty if args.pty else ""), flush=True)
        server.serve_forever()


if __name__ == "__main__":
    main()

"""The stand-in's control modules: state and answers, one Module per module of the chosen car.

Every answer is computed from the module's state; requests the module doesn't know get a plain
positive answer with no data.
"""

# Identification record read by ModulesFunction.getModuleInfo: part number (4 bytes), hw, ci, di, bi,
# date (2 bytes), producer, sw.
def ident(part, ci):
    return bytes([0xDA, 0x01, part >> 8, part & 0xFF, 0x01, ci, 0x02, 0x03, 0x12, 0x05, 0x04, 0x21])


class Module:
    def __init__(self, name, family, address, ci=0x0A, faults=(), rec=2, pages=(0, 1), fault_format="count",
                 coding=None, live=None, eeprom=1024, vin="SAXAB12345K123456", odometer=123456,
                 long_format=False, kwp_ident=None, freeze=None, kind=None, blocks=None, lead=False, wblock=1):
        self.name, self.family, self.address = name, family, address
        self.ident = ident(0x1000 + address, ci)
        self.kind, self.freeze = kind, freeze
        # Coding: the blocks that exist (None: any), a leading block byte on 08 answers, and the
        # number of block/address bytes before the data of a 09 write.
        self.blocks, self.lead, self.wblock = blocks, lead, wblock
        if family != "ds2":  # KWP faults: code high, code low, status; coding blocks are read with 21 F0
            rec = 3
        self.initial_faults = [bytes.fromhex(f) for f in faults]
        self.faults = list(self.initial_faults)
        self.rec, self.pages, self.fault_format = rec, pages, fault_format
        self.coding = {int(k): bytearray.fromhex(v) for k, v in (coding or {}).items()}
        self.live = {int(k): bytes.fromhex(v) for k, v in (live or {}).items()}
        self.eeprom = bytearray((i * 7 + address) & 0xFF for i in range(eeprom))
        self.vin, self.odometer = vin, odometer
        self.keys = [None] * 5
        self.long_format = long_format
        # KWP identification (1A 80) after the echoed id: part number (10 ASCII), hw, sw, ci, di,
        # supplier, date (4 bytes), then version bytes.
        self.kwp_ident = bytes.fromhex(kwp_ident) if kwp_ident else (
            ("%s%04X" % (name[:4], address)).ljust(10).encode() + bytes([0x11, 0x22, 0x01, 0x33, 0x08, 0x15, 0x03, 0x20, 0x05])
            + bytes(range(1, 13)))
        self.controls = []

    def snapshot(self):
        return {"faults": [f.hex() for f in self.faults], "coding": {k: v.hex() for k, v in self.coding.items()},
                "controls": self.controls, "vin": self.vin, "odometer": self.odometer,
                "keys": self.keys, "eeprom": self.eeprom.hex()}

    # --- DS2 -----------------------------------------------------------------------------------
    def fault_payload(self, page):
        if self.fault_format == "pdc":  # pages 1 and 2: two header bytes, 7 slots of status, count, 0
            slots = {f[0]: f[1:3] for f in self.faults}
            return b"\x00\x00" + b"".join(slots.get(page * 10 + z, b"\x00\x00") + b"\x00" for z in range(7))
        if self.fault_format == "records":  # one 3-byte record per request: 3 bytes, then record i at 3i
            return b"\x00" * 3 + b"".join(self.faults).ljust(15, b"\x00")
        if self.fault_format == "slots":  # pages of code/status pairs, 0xFF marks an empty slot
            if page == 0:
                return bytes([len(self.faults)])
            part = self.faults[(page - 1) * 7:page * 7] if page in (1, 2) else []
            return b"".join(part).ljust(14, b"\xff")
        if page not in self.pages:
            return bytes([0])
        return bytes([len(self.faults)]) + b"".join(f.ljust(self.rec, b"\x00") for f in self.faults)

    def ds2(self, data):
        cmd, args = data[0], data[1:]
        if cmd == 0x00:
            return self.ident
        if self.kind == "srs" and cmd in (0x05, 0x14):  # 05 i reads record i, 14 00 00 clears
            cmd = 0x04 if cmd == 0x05 else 0x05
        if cmd == 0x02 and self.kind == "vin":  # VIN (2 characters and 6 BCD digits) and odometer / 100
            tail, odo = self.vin[-8:], self.odometer // 100
            return bytes([0, ord(tail[0]), ord(tail[1])]) + bytes.fromhex(tail[2:]) + odo.to_bytes(2, "big")
        if cmd == 0x03 and self.kind == "vin":  # odometer / 100 written
            self.odometer = ((args[0] << 8) | args[1]) * 100
            return b""
        if cmd in (0x04, 0x14):
            return self.fault_payload(args[0] if args else 0)
        if cmd == 0x05:
            self.faults = []
            return b""
        if cmd == 0x08:
            block = args[0] if args else 0
            if self.blocks is not None and block not in self.blocks:
                return None
            return bytes([block] if self.lead else []) + bytes(self.coding.setdefault(block, bytearray(16)))
        if cmd == 0x09:
            block = args[0] if self.wblock and args else 0
            self.coding[block] = bytearray(args[self.wblock:])
            return b""
        if cmd in (0x0B, 0x1B):
            return self.live.get(args[0] if args else 0, bytes(range(1, 17)))
        if cmd in (0x0C, 0x1C, 0x9B, 0x9C, 0x34, 0x94, 0x9E):
            self.controls.append(data.hex())
            return b""
        if cmd == 0x06:  # EEPROM read: ... address, size
            start = ((args[-3] << 8) | args[-2]) % len(self.eeprom)
            return bytes(self.eeprom[start:start + args[-1]])
        if cmd == 0x07:  # EEPROM write: the read's header (..., address, size), then the data
            for k in range(2, len(args)):
                if args[k] == len(args) - k - 1 > 0:
                    start = ((args[k - 2] << 8) | args[k - 1]) % len(self.eeprom)
                    self.eeprom[start:start + args[k]] = args[k + 1:]
                    return b""
            if self.kind == "vin" and len(args) == 3 and 0x3F <= args[1] <= 0x43:  # one VIN cell
                tail, cell = list(self.vin[-8:]), args[1] - 0x3F
                if cell < 2:
                    tail[cell] = chr(args[2])
                else:
                    tail[2 * cell - 2:2 * cell] = "%02X" % args[2]
                self.vin = self.vin[:-8] + "".join(tail)
            self.controls.append(data.hex())  # other 07 requests (init, single values) are controls
            return b""
        return b""

    # --- KWP and KWP* ---------------------------------------------------------------------------
    def kwp(self, cmd, data):
        code = (cmd + 0x40) & 0xFF
        if cmd == 0x1A:
            key = data[0] if data else 0
            if key == 0x90:
                return code, bytes([key]) + self.vin.encode()
            if key == 0x89:
                return code, bytes([key]) + ("SN%06d" % self.address).encode()
            return code, bytes([key]) + self.kwp_ident
        if cmd == 0x17:  # freeze frame of one fault: count, code, status, [frame number], frame words
            found = [f for f in self.faults if f[:2] == data[:2]]
            if not found:
                return code, bytes([0])
            words = 15 if self.freeze == "dde" else 21
            frame = b"".join((10 * (i + 1) + found[0][1]).to_bytes(2, "big") for i in range(words))
            return code, bytes([1]) + found[0][:3] + (b"\x01" if self.freeze == "dde" else b"") + frame
        if cmd in (0x18, 0x13):
            return code, bytes([len(self.faults)]) + b"".join(f.ljust(self.rec, b"\x00") for f in self.faults)
        if cmd == 0x14:
            self.faults = []
            return code, data[:2]
        if cmd in (0x21, 0x22):
            key = data[0] if data else 0
            if key in self.coding:
                return code, bytes([key]) + bytes(self.coding[key])
            return code, bytes([key]) + self.live.get(key, bytes(range(1, 61)))
        if cmd == 0x3B:  # write data by local id: F0 coding, 10 a key
            if data[:1] == b"\x10":
                self.keys[self.keys.index(None) if None in self.keys else -1] = data[1:].hex()
            else:
                self.coding[data[0]] = bytearray(data[1:])
            return code, data[:1]
        if cmd == 0x30:
            self.controls.append(bytes([cmd]).hex() + data.hex())
            return code, data[:2]
        if cmd == 0x10:
            return code, data[:1]
        if cmd == 0x27:  # seed (odd sub-function) or key accepted (even)
            return code, bytes([data[0], 0x12, 0x34]) if data and data[0] % 2 else data[:1] + b"\x34"
        if cmd == 0x81:
            return code, b"\xef\x8f"
        if cmd == 0x23:  # read memory by address: 3 address bytes, size
            start = int.from_bytes(data[:3], "big") % len(self.eeprom) if len(data) >= 3 else 0
            size = data[3] if len(data) > 3 else 16
            return code, bytes(self.eeprom[start:start + size]).ljust(size, b"\x00")
        return code, b""


def m(name, family, address, **kw):
    return dict(name=name, family=family, address=address, **kw)


# Two faults on one module of each car, with codes whose texts the program has.
CARS = {
    "R40": [
        m("ABS", "ds2", 0x56), m("ATC", "ds2", 0x5B), m("BMBT", "ds2", 0xF0, eeprom=256), m("NAVMK3", "ds2", 0x7F),
        m("GT", "ds2", 0x3B, wblock=3), m("PDC", "ds2", 0x60, eeprom=512, fault_format="pdc"), m("RADIO", "ds2", 0x68), m("RS", "ds2", 0xE8),
        m("SHD", "ds2", 0x08, faults=["01 23", "02 05"], wblock=0, live={0: "01F402017C"}), m("SMAC", "ds2", 0x72), m("VIDEO", "ds2", 0xED, eeprom=256),
        m("WEBASTO", "ds2", 0x6B, eeprom=256), m("BCU", "ds2", 0x00, faults=["06 21", "07 03"], coding={1: "0005" + "00" * 14, 2: "3C" + "00" * 15}),
        m("LCM", "ds2", 0xD0, faults=["10 23", "11 41"], coding={0: "01" + "00" * 15, 1: "1E" + "00" * 15}),
        m("SRS", "ds2", 0xA4, kind="srs", fault_format="records", faults=["90 00 01", "90 01 02"], blocks=(1, 2), lead=True),
        m("SRS2", "ds2", 0xA5, rec=3, faults=["00 22 21", "00 24 03"]), m("EWS", "ds2", 0x44, kind="vin", faults=["01 21", "02 03"]),
        m("IPK", "ds2", 0x80, kind="vin", faults=["44 01", "83 02"]), m("CC", "ds2", 0x9C, rec=3, faults=["01 20 01", "02 00 02"]),
        m("DDE", "kwp", 0x12, faults=["01 00 01", "01 05 02"], freeze="dde", coding={0xF0: "0A0B0C"}),
        m("EMS", "kwpstar", 0x13, faults=["01 07 01", "01 08 01"], freeze="ems"),
        m("MEMS", "kwpstar", 0x16, faults=["01 06 00", "01 07 00"]),
        m("JATCO", "kwpstar", 0x18, faults=["07 02 01", "07 05 02"]),
    ],
    "RJO": [
        m("PDC", "ds2", 0x60, eeprom=512, fault_format="pdc", faults=["0A 01 02", "15 41 01"]), m("EDC15", "kwpstar", 0x15, faults=["00 2A 00", "00 01 00"]),
        m("SCU", "kwpstar", 0x40, long_format=True, faults=["00 01 00", "00 02 00"], coding={0xF0: bytes(range(48)).hex()}),
    ],
    "L322": [
        m("BCU_L322", "ds2", 0x00, fault_format="slots", faults=["01 21", "02 05"], eeprom=768), m("DSC", "ds2", 0x56),
        m("EHC", "ds2", 0xAC, live={0: "7A7C787B00508C"}), m("ELV", "ds2", 0x2E), m("GS20", "ds2", 0x32), m("HEVAC", "ds2", 0x5B),
        m("LCM_L322", "ds2", 0xD0, kind="vin", faults=["10 23", "11 01"], blocks=(0, 1, 2), lead=True), m("LWS", "ds2", 0x57, eeprom=256), m("MFL", "ds2", 0x50), m("RADIO", "ds2", 0x68, wblock=0),
        m("SRS_L322", "ds2", 0xA4, eeprom=1024, kind="srs", fault_format="records",
          faults=["90 00 01", "90 01 02"], blocks=(1, 2), lead=True), m("BMBT", "ds2", 0xF0, eeprom=256), m("NAVMK3", "ds2", 0x7F),
        m("GT", "ds2", 0x3B, wblock=3), m("VIDEO", "ds2", 0xED, eeprom=256), m("WEBASTO", "ds2", 0x6B, eeprom=256),
        m("TXU", "kwp", 0x1C),
    ],
    "L314": [
        m("CCU", "kwpstar", 0x40, long_format=True, faults=["00 10 00", "00 11 00"], coding={0xF0: bytes(range(23)).hex()}),
    ],
}

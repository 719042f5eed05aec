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
                 long_format=False, kwp_ident=None):
        self.name, self.family, self.address = name, family, address
        self.ident = ident(0x1000 + address, ci)
        self.initial_faults = [bytes.fromhex(f) for f in faults]
        self.faults = list(self.initial_faults)
        self.rec, self.pages, self.fault_format = rec, pages, fault_format
        self.coding = {int(k): bytearray.fromhex(v) for k, v in (coding or {}).items()}
        self.live = {int(k): bytes.fromhex(v) for k, v in (live or {}).items()}
        self.eeprom = bytearray((i * 7 + address) & 0xFF for i in range(eeprom))
        self.vin, self.odometer = vin, odometer
        self.keys = [None] * 5
        self.long_format = long_format
        self.kwp_ident = bytes.fromhex(kwp_ident) if kwp_ident else None
        self.controls = []

    def snapshot(self):
        return {"faults": [f.hex() for f in self.faults], "coding": {k: v.hex() for k, v in self.coding.items()},
                "controls": self.controls, "vin": self.vin, "odometer": self.odometer,
                "keys": self.keys, "eeprom": self.eeprom.hex()}

    # --- DS2 -----------------------------------------------------------------------------------
    def fault_payload(self, page):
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
        if cmd in (0x04, 0x14):
            return self.fault_payload(args[0] if args else 0)
        if cmd == 0x05:
            self.faults = []
            return b""
        if cmd == 0x08:
            block = args[0] if args else 0
            return bytes(self.coding.setdefault(block, bytearray(16)))
        if cmd == 0x09:
            if len(args) > 1 or (args and not self.coding):
                block = args[0] if len(args) > 1 else 0
                self.coding[block] = bytearray(args[1:] if len(args) > 1 else args)
            return b""
        if cmd in (0x0B, 0x1B):
            return self.live.get(args[0] if args else 0, bytes(range(1, 17)))
        if cmd in (0x0C, 0x1C, 0x9B, 0x9C, 0x34, 0x94, 0x9E):
            self.controls.append(data.hex())
            return b""
        if cmd == 0x06:  # EEPROM read: ... address, size
            start = ((args[-3] << 8) | args[-2]) % len(self.eeprom)
            return bytes(self.eeprom[start:start + args[-1]])
        if cmd == 0x07:  # EEPROM write: 5 header bytes as the read, then the data
            start = args[3] % len(self.eeprom)
            payload = args[5:]
            self.eeprom[start:start + len(payload)] = payload
            return b""
        return b""

    # --- KWP and KWP* ---------------------------------------------------------------------------
    def kwp(self, cmd, data):
        code = (cmd + 0x40) & 0xFF
        if cmd == 0x1A:
            return code, bytes([data[0] if data else 0]) + (self.kwp_ident or self.ident)
        if cmd in (0x17, 0x18, 0x13):
            return code, bytes([len(self.faults)]) + b"".join(f.ljust(self.rec, b"\x00") for f in self.faults)
        if cmd == 0x14:
            self.faults = []
            return code, data[:2]
        if cmd in (0x21, 0x22):
            key = data[0] if data else 0
            return code, bytes([key]) + self.live.get(key, bytes(range(1, 17)))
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
        m("GT", "ds2", 0x3B), m("PDC", "ds2", 0x60, eeprom=512), m("RADIO", "ds2", 0x68), m("RS", "ds2", 0xE8),
        m("SHD", "ds2", 0x08, faults=["21 23", "0E 05"]), m("SMAC", "ds2", 0x72), m("VIDEO", "ds2", 0xED, eeprom=256),
        m("WEBASTO", "ds2", 0x6B, eeprom=256), m("BCU", "ds2", 0x00), m("LCM", "ds2", 0xD0), m("SRS", "ds2", 0xA4),
        m("SRS2", "ds2", 0xA5), m("EWS", "ds2", 0x44), m("IPK", "ds2", 0x80), m("CC", "ds2", 0x9C),
        m("DDE", "kwp", 0x12), m("EMS", "kwpstar", 0x13), m("MEMS", "kwpstar", 0x16), m("JATCO", "kwpstar", 0x18),
    ],
    "RJO": [
        m("PDC", "ds2", 0x60, eeprom=512, faults=[]), m("EDC15", "kwpstar", 0x15), m("SCU", "kwpstar", 0x40, long_format=True),
    ],
    "L322": [
        m("BCU_L322", "ds2", 0x00, fault_format="slots", faults=["01 21", "02 05"], eeprom=768), m("DSC", "ds2", 0x56),
        m("EHC", "ds2", 0xAC), m("ELV", "ds2", 0x2E), m("GS20", "ds2", 0x32), m("HEVAC", "ds2", 0x5B),
        m("LCM_L322", "ds2", 0xD0), m("LWS", "ds2", 0x57, eeprom=256), m("MFL", "ds2", 0x50), m("RADIO", "ds2", 0x68),
        m("SRS_L322", "ds2", 0xA4, eeprom=1024), m("BMBT", "ds2", 0xF0, eeprom=256), m("NAVMK3", "ds2", 0x7F),
        m("GT", "ds2", 0x3B), m("VIDEO", "ds2", 0xED, eeprom=256), m("WEBASTO", "ds2", 0x6B, eeprom=256),
        m("TXU", "kwp", 0x1C),
    ],
    "L314": [
        m("CCU", "kwpstar", 0x40, long_format=True),
    ],
}

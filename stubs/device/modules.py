"""The stand-in's control modules: state and answers, one Module per module of the chosen car.

Every answer is computed from the module's state, in the layout that the module's own class (under
src/main/java/pl/privivik/talvodor/modules) reads; requests the module doesn't know get a plain
positive answer with no data. A refused request is answered with a status other than A0.
"""

REFUSED = (0xA2, b"")  # DS2 status of a refused request, e.g. a wrong key
PART_PREFIXES = {"AMR": 0xDA0}  # ModulesFunction.decodeModuleID: 12-bit prefix code, 20-bit number
VIN = "SAXAB12345K123456"


def xor(data):
    out = 0
    for b in data:
        out ^= b
    return out


def srs_key(seed):
    """The key that l322/ModuleSRS.securityAccess05 computes from a seed (a feedback shift register)."""
    for _ in range(3 + (((seed >> 8) ^ 0x57) & 0x07)):
        bit = bin(seed & 0x3025).count("1") & 1  # parity of bits 13, 12, 5, 2 and 0
        seed = ((seed << 1) & 0xFFFF) ^ bit
    return seed


# --- Identification, in the layout each class reads after the header (DS2 00, KWP 1A 80) ----------
def part_bytes(m):
    return ((PART_PREFIXES[m.part[:3]] << 20) | int(m.part[3:])).to_bytes(4, "big")


def ascii_fields(m):  # hw, ci, di, bi and the date as two ASCII characters each
    return (m.hw + m.ci + m.di + m.bi + m.date.replace("/", "")).encode()


IDENT_FORMATS = {
    # ModulesFunction.getModuleInfo: part (4 bytes), hw, ci, di, bi, date (2 BCD bytes), producer, sw
    "ds2": lambda m: part_bytes(m) + bytes.fromhex(m.hw + m.ci + m.di + m.bi + m.date.replace("/", ""))
    + bytes([m.producer]) + bytes.fromhex(m.sw),
    # ModuleNavMk3: part (4 bytes), 3 bytes, ASCII fields, 10 bytes, sw (ASCII)
    "ascii": lambda m: part_bytes(m) + bytes(3) + ascii_fields(m) + bytes(10) + m.sw.encode(),
    # ModuleGS20: 3 letters and 3 BCD bytes of the part, 1 byte, ASCII fields, serial (10 ASCII), 1 byte,
    # sw, change type and product number (ASCII)
    "gs20": lambda m: m.part[:3].encode() + bytes.fromhex(m.part[3:]) + b"\0" + ascii_fields(m)
    + m.serial.encode().ljust(10) + b"\0" + (m.sw + m.change + m.product).encode(),
    # ModuleATC: the producer code as the decimal number its hex digits spell, sw
    "atc": lambda m: bytes([int("%02X" % m.producer), int(m.sw, 16)]),
    # ModulesFunction.getKwpModuleInfo: part (10 ASCII), hw, sw, ci, di, producer, date (BCD dd mm yyyy), versions
    "kwp": lambda m: m.part.ljust(10).encode() + bytes.fromhex(m.hw + m.sw + m.ci + m.di) + bytes([m.producer])
    + bytes.fromhex(m.date.replace("/", "")) + bytes(range(1, 13)),
    # ModuleTXU: 2 letters, 1 byte, 3 BCD bytes of the part, hw, ci, 1 byte, di, 2 bytes, date (BCD yyyy mm dd),
    # producer, catalogue, functional and OS versions
    "txu": lambda m: m.part[:2].encode() + b"-" + bytes.fromhex(m.part[2:] + m.hw + m.ci + "00" + m.di + "0000"
    + "".join(reversed(m.date.split("/")))) + bytes([m.producer]) + bytes(range(1, 10)),
}


# --- DS2 fault lists (04 page), in the layout each class reads; the records are stored as read ----
def faults_count(m, page):  # the count, then the records (other pages: none), padded to m.pad bytes
    if page not in m.pages:
        return b"\0"
    return (bytes([len(m.faults)]) + b"".join(m.faults)).ljust(m.pad, b"\0")


def faults_pdc(m, page):  # pages 1 and 2: two header bytes, 7 slots of status, count, 0
    slots = {f[0]: f[1:3] for f in m.faults}
    return b"\x00\x00" + b"".join(slots.get(page * 10 + z, b"\x00\x00") + b"\x00" for z in range(7))


def faults_records(m, page):  # SRS, one record per request: 3 bytes, then record i at 3i
    return b"\x00" * 3 + b"".join(m.faults).ljust(15, b"\x00")


def faults_slots(m, page):  # pages of 7 code/status slots, FF when empty; page 0, when not one of them, the count
    if page not in m.pages:
        return bytes([len(m.faults)]) if page == 0 else b""
    k = m.pages.index(page)
    return b"".join(m.faults[k * 7:(k + 1) * 7]).ljust(14, b"\xff")


FAULT_FORMATS = {
    "count": faults_count, "pdc": faults_pdc, "records": faults_records, "slots": faults_slots,
    "codes": lambda m, page: b"".join(m.faults).ljust(8, b"\0"),  # ATC: every nonzero byte a code
    "first": lambda m, page: m.faults[0] if m.faults else b"\0",  # RS: one record, 0 when none
    # EHC, Webasto: page 0 the count; page i the count, then record i
    "indexed": lambda m, page: bytes([len(m.faults)]) + m.faults[page - 1] if 0 < page <= len(m.faults)
    else bytes([len(m.faults) if page == 0 else 0]),
    # HEVAC, pages 1, 3 and 5: the count, then two records each
    "pairs": lambda m, page: bytes([len(m.faults[page - 1:page + 1])]) + b"".join(m.faults[page - 1:page + 1])
    if page % 2 else b"\0",
}


class Module:
    def __init__(self, name, family, address, faults=(), fault_format="count", pages=(0, 1), pad=0, ident_format=None,
                 ident=None, coding=None, live=None, eeprom=1024, eeprom_unit=1, vin=VIN, odometer=123456,
                 long_format=False, freeze=None, kind=None, blocks=None, lead=False, wblock=1, seed=False):
        self.name, self.family, self.address = name, family, address
        self.kind, self.freeze = kind, freeze
        # Identification: the family's values, then the module's own (ident)
        if family == "ds2":
            self.part, self.hw, self.sw, self.ci, self.di, self.bi = "AMR%06d" % (0x11000 + address), "01", "21", "0A", "02", "03"
            self.date, self.producer = "12/05", 4
        else:
            self.part, self.hw, self.sw, self.ci, self.di, self.bi = "%s%04X" % (name[:4], address), "11", "22", "01", "33", ""
            self.date, self.producer = "15/03/2005", 8
        self.serial = "SN%06d" % address
        self.__dict__.update(ident or {})
        self.ident_format = IDENT_FORMATS[ident_format or ("ds2" if family == "ds2" else "kwp")]
        # Coding: the blocks that exist (None: any), a leading block byte on 08 answers, and the
        # number of block/address bytes before the data of a 09 write.
        self.blocks, self.lead, self.wblock = blocks, lead, wblock
        self.initial_faults = [bytes.fromhex(f) for f in faults]
        self.faults = list(self.initial_faults)
        self.fault_format, self.pages, self.pad = FAULT_FORMATS[fault_format], pages, pad
        self.coding = {int(k): bytearray.fromhex(v) for k, v in (coding or {}).items()}
        self.live = {int(k): bytes.fromhex(v) for k, v in (live or {}).items()}
        # EEPROM; eeprom_unit: bytes per unit of a write's count (2 where the class counts 16-bit words)
        self.eeprom, self.eeprom_unit = bytearray((i * 7 + address) & 0xFF for i in range(eeprom)), eeprom_unit
        self.vin, self.odometer = vin, odometer
        self.keys = [None] * 5
        self.long_format = long_format
        self.controls = []
        self.adjustment, self.lws_id = 300, 7  # LWS adjustment data
        # Security access (L322 SRS): the last seed sent, and whether its key came back
        self.seed, self.unlocked = (0x1234 if seed else None), False
        if seed:
            # l322/ModuleSRS reads two VIN characters and three BCD digit bytes from block 3, and
            # the serial from those digit bytes to the end of the answer, its checksum included:
            # the serial's last character is that checksum.
            block = self.coding[3]
            self.vin = self.vin[:-8] + block[:2].decode() + block[2:5].hex().upper()
            self.serial = block[2:].decode() + chr(xor(bytes([address, len(block) + 5, 0xA0, 3]) + block))

    def snapshot(self):
        ident = {k: getattr(self, k) for k in ("part", "hw", "sw", "ci", "di", "bi", "date", "producer", "serial")}
        return {"ident": ident, "faults": [f.hex() for f in self.faults],
                "coding": {k: v.hex() for k, v in self.coding.items()}, "controls": self.controls, "vin": self.vin,
                "odometer": self.odometer, "keys": self.keys, "eeprom": self.eeprom.hex(), "unlocked": self.unlocked}

    # --- DS2 -----------------------------------------------------------------------------------
    def ds2(self, data):
        """The answer's data, None for no answer, or (status, data) for a refusal."""
        cmd, args = data[0], data[1:]
        page = args[0] if args else 0
        if cmd == 0x00:
            return self.ident_format(self)
        if self.kind == "srs" and cmd in (0x05, 0x14):  # 05 i reads record i, 14 00 00 clears
            if cmd == 0x14 and self.seed is not None and not self.unlocked:
                return REFUSED
            cmd = 0x04 if cmd == 0x05 else 0x05
        if cmd == 0x04:
            return self.fault_format(self, page)
        if cmd == 0x14:  # the list of previous faults (NavMk3, Video): none
            return b"\0"
        if cmd == 0x05:
            self.faults = []
            return b""
        if cmd == 0x27 and self.seed is not None:  # 27 05: a seed; 27 06 key: unlocked if the key fits it
            if page % 2:
                self.seed = (self.seed * 0x6D + 0x3B) & 0xFFFF or 0x1234
                return bytes([cmd, page, 2]) + self.seed.to_bytes(2, "big")
            self.unlocked = args[1:3] == srs_key(self.seed).to_bytes(2, "big")
            return b"" if self.unlocked else REFUSED
        if cmd == 0x11:  # reset: security access ends
            self.unlocked = False
        if cmd == 0x02 and self.kind == "vin":  # VIN (2 characters and 6 BCD digits) and odometer / 100
            tail, odo = self.vin[-8:], self.odometer // 100
            return bytes([0, ord(tail[0]), ord(tail[1])]) + bytes.fromhex(tail[2:]) + odo.to_bytes(2, "big")
        if cmd == 0x02 and self.kind == "vin17":  # SMAC: 11 characters and 6 BCD digits
            return self.vin[:11].encode() + bytes.fromhex(self.vin[11:])
        if cmd == 0x03 and self.kind == "vin":  # odometer / 100 written
            self.odometer = ((args[0] << 8) | args[1]) * 100
            return b""
        if cmd == 0x53:  # Radio: serial number, BCD
            return bytes.fromhex(self.serial)
        if cmd in (0x40, 0x41) and self.kind == "lws":  # LWS adjustment, id, VIN (BCD digits and characters reversed)
            if cmd == 0x41:
                self.adjustment, self.lws_id = int.from_bytes(args[:2], "big"), args[2]
                self.vin = self.vin[:-8] + args[7:5:-1].decode() + args[5:2:-1].hex().upper()
                return b""
            tail = self.vin[-8:]
            return self.adjustment.to_bytes(2, "big") + bytes([self.lws_id]) + bytes.fromhex(tail[2:])[::-1] + tail[1::-1].encode()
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
        if cmd == 0x07:  # EEPROM write: the read's header (..., address, count), then the data
            for k in range(2, len(args)):
                if args[k] * self.eeprom_unit == len(args) - k - 1 > 0:
                    start = ((args[k - 2] << 8) | args[k - 1]) % len(self.eeprom)
                    self.eeprom[start:start + len(args) - k - 1] = args[k + 1:]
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
                return code, bytes([key]) + self.serial.encode()
            return code, bytes([key]) + self.ident_format(self)
        if cmd == 0x17:  # freeze frame of one fault: count, code, status, [frame number], frame words
            found = [f for f in self.faults if f[:2] == data[:2]]
            if not found:
                return code, bytes([0])
            words = 15 if self.freeze == "dde" else 21
            frame = b"".join((10 * (i + 1) + found[0][1]).to_bytes(2, "big") for i in range(words))
            return code, bytes([1]) + found[0][:3] + (b"\x01" if self.freeze == "dde" else b"") + frame
        if cmd in (0x18, 0x13):
            return code, bytes([len(self.faults)]) + b"".join(self.faults)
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


# Modules that R40 and L322 share (their classes are the same); every module holds faults with
# codes whose texts its class's mapper has, stored as the records its class reads.
NAVMK3 = m("NAVMK3", "ds2", 0x7F, ident_format="ascii", faults=["01 20 03", "3B 00 01"])  # code, status, count
GT = m("GT", "ds2", 0x3B, wblock=3, coding={0: (bytes(4) + VIN[-7:].encode() + bytes(5)).hex()})  # NavMk3's coding, VIN at 4-10
BMBT = m("BMBT", "ds2", 0xF0, eeprom=256, eeprom_unit=2, faults=["01 21", "0A 03"])  # code, status
VIDEO = m("VIDEO", "ds2", 0xED, eeprom=256, eeprom_unit=2, faults=["81 05", "82 01"])  # shown as code + 0x80: 01, 02
WEBASTO = m("WEBASTO", "ds2", 0x6B, eeprom=256, fault_format="indexed",  # code, flags, count, status, coolant temperature
            faults=["01 40 03 00 5A", "0A 01 01 00 46"])
RADIO_FAULTS = ["01 22", "03 01"]  # code, status

CARS = {
    "R40": [
        m("ABS", "ds2", 0x56, faults=["04 10 02 00", "15 20 01 00"]),  # code, flags, count, speed (high byte)
        m("ATC", "ds2", 0x5B, ident_format="atc", ident=dict(producer=0x55), fault_format="codes", faults=["11", "21"]),
        BMBT, NAVMK3, GT, m("PDC", "ds2", 0x60, eeprom=512, fault_format="pdc", faults=["0A 01 02"]),
        m("RADIO", "ds2", 0x68, ident=dict(serial="6800012345"), faults=RADIO_FAULTS),
        m("RS", "ds2", 0xE8, fault_format="first", faults=["03 20 02"]),  # code, status, count
        m("SHD", "ds2", 0x08, faults=["01 23", "02 05"], wblock=0, live={0: "01F402017C"}),
        m("SMAC", "ds2", 0x72, kind="vin17", fault_format="slots", pages=(0, 1, 2), faults=["01 21", "0A 02"]),
        VIDEO, WEBASTO, m("BCU", "ds2", 0x00, faults=["06 21", "07 03"],
          coding={1: "0005" + "00" * 14, 2: "3C" + "00" * 15}),
        m("LCM", "ds2", 0xD0, faults=["10 23", "11 41"], coding={0: "01" + "00" * 15, 1: "1E" + "00" * 15}),
        m("SRS", "ds2", 0xA4, kind="srs", fault_format="records", faults=["90 00 01", "90 01 02"], blocks=(1, 2), lead=True),
        m("SRS2", "ds2", 0xA5, faults=["00 22 21", "00 24 03"]), m("EWS", "ds2", 0x44, kind="vin", faults=["01 21", "02 03"]),
        m("IPK", "ds2", 0x80, kind="vin", faults=["44 01", "83 02"]), m("CC", "ds2", 0x9C, faults=["01 20 01", "02 00 02"]),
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
        m("BCU_L322", "ds2", 0x00, fault_format="slots", pages=(1, 2), faults=["01 21", "02 05"], eeprom=768),
        m("DSC", "ds2", 0x56, faults=["02 01 03 00", "0E 00 01 00"]),  # code, flags, count, speed (high byte)
        # code, 1 byte, detail bits, count, mileage / 10 (low, high), voltage, pressure, valves (2), temperature, speed, height
        m("EHC", "ds2", 0xAC, live={0: "7A7C787B00508C"}, fault_format="indexed",
          faults=["01 00 01 02 34 12 64 50 03 00 5A 30 78", "0A 00 02 01 10 00 70 48 00 04 50 00 80"]),
        m("ELV", "ds2", 0x2E, pages=(1,), faults=["01 21", "1A 02"]),
        # code, detail bits, count, logistic counter, three 5-byte freeze frames
        m("GS20", "ds2", 0x32, ident_format="gs20", ident=dict(part="AMR069682", serial="GS20000032", change="A1", product="ZF6HP26XE"),
          faults=["01 01 02 05" + " 21 01 40 01 2C" * 3, "04 10 01 02" + " 00 00 00 00 00" * 3]),
        m("HEVAC", "ds2", 0x5B, fault_format="pairs", faults=["01 04 02 00 00 00 00 00 00", "12 01 01 00 00 00 00 00 00"]),
        m("LCM_L322", "ds2", 0xD0, kind="vin", faults=["10 23", "11 01"], blocks=(0, 1, 2), lead=True),
        m("LWS", "ds2", 0x57, kind="lws", eeprom=256, eeprom_unit=2, pages=(1,), pad=3, faults=["01 21 00", "0C 02 00"]),
        m("MFL", "ds2", 0x50, pages=(1,), pad=3, faults=["01 21", "0A 02"]),
        m("RADIO", "ds2", 0x68, wblock=0, ident=dict(serial="6800054321"), faults=RADIO_FAULTS),
        # Blocks 2 (programming date: day, month, year) and 3 (two VIN characters, then the serial)
        m("SRS_L322", "ds2", 0xA4, eeprom=1024, kind="srs", fault_format="records", seed=True,
          faults=["90 00 01", "90 01 02"], blocks=(1, 2, 3), lead=True,
          coding={1: "00" * 16, 2: "000F0305" + "00" * 12, 3: b"5KSRS0A4X".hex()}),
        BMBT, NAVMK3, GT, VIDEO, WEBASTO,
        m("TXU", "kwp", 0x1C, ident_format="txu", ident=dict(part="TX102800"), faults=["A1 05 01", "B2 10 02"]),
    ],
    "L314": [
        m("CCU", "kwpstar", 0x40, long_format=True, faults=["00 10 00", "00 11 00"], coding={0xF0: bytes(range(23)).hex()}),
    ],
}

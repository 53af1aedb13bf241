-- Area database copied by widget/area/AreaDBManager (assets/areadb/area_v1.db is built from this file:
--   python3 -c "import sqlite3;c=sqlite3.connect('area_v1.db');c.executescript(open('area.sql',encoding='utf-8').read());c.commit()"
-- after deleting the old area_v1.db). Queries read SELECT * by column index, so keep the column order.
-- org_local_area: 0 local_code (area id), 1 local_name, 2 real_code (sort key), 3 parent_local_id
-- (the parent's local_code; "0" for provinces).

CREATE TABLE org_local_area (
    local_code TEXT PRIMARY KEY,
    local_name TEXT NOT NULL,
    real_code TEXT NOT NULL,
    parent_local_id TEXT NOT NULL
);
CREATE INDEX idx_org_local_area_parent ON org_local_area (parent_local_id);

CREATE TABLE arrive_station (
    arrive_station_code TEXT PRIMARY KEY,
    arrive_station_name TEXT NOT NULL
);

CREATE TABLE factory (
    factory_id TEXT PRIMARY KEY,
    factory_name TEXT NOT NULL
);

-- provinces
INSERT INTO org_local_area VALUES ('370000', '山东省', '370000', '0');
INSERT INTO org_local_area VALUES ('410000', '河南省', '410000', '0');
INSERT INTO org_local_area VALUES ('420000', '湖北省', '420000', '0');
INSERT INTO org_local_area VALUES ('430000', '湖南省', '430000', '0');
INSERT INTO org_local_area VALUES ('440000', '广东省', '440000', '0');

-- 山东省
INSERT INTO org_local_area VALUES ('370100', '济南市', '370100', '370000');
INSERT INTO org_local_area VALUES ('370102', '历下区', '370102', '370100');
INSERT INTO org_local_area VALUES ('370103', '市中区', '370103', '370100');
INSERT INTO org_local_area VALUES ('370104', '槐荫区', '370104', '370100');
INSERT INTO org_local_area VALUES ('370200', '青岛市', '370200', '370000');
INSERT INTO org_local_area VALUES ('370202', '市南区', '370202', '370200');
INSERT INTO org_local_area VALUES ('370203', '市北区', '370203', '370200');
INSERT INTO org_local_area VALUES ('370211', '黄岛区', '370211', '370200');

-- 河南省
INSERT INTO org_local_area VALUES ('410100', '郑州市', '410100', '410000');
INSERT INTO org_local_area VALUES ('410102', '中原区', '410102', '410100');
INSERT INTO org_local_area VALUES ('410103', '二七区', '410103', '410100');
INSERT INTO org_local_area VALUES ('410105', '金水区', '410105', '410100');
INSERT INTO org_local_area VALUES ('410300', '洛阳市', '410300', '410000');
INSERT INTO org_local_area VALUES ('410302', '老城区', '410302', '410300');
INSERT INTO org_local_area VALUES ('410303', '西工区', '410303', '410300');
INSERT INTO org_local_area VALUES ('410305', '涧西区', '410305', '410300');

-- 湖北省
INSERT INTO org_local_area VALUES ('420100', '武汉市', '420100', '420000');
INSERT INTO org_local_area VALUES ('420102', '江岸区', '420102', '420100');
INSERT INTO org_local_area VALUES ('420103', '江汉区', '420103', '420100');
INSERT INTO org_local_area VALUES ('420106', '武昌区', '420106', '420100');
INSERT INTO org_local_area VALUES ('420111', '洪山区', '420111', '420100');
INSERT INTO org_local_area VALUES ('420115', '江夏区', '420115', '420100');
INSERT INTO org_local_area VALUES ('420500', '宜昌市', '420500', '420000');
INSERT INTO org_local_area VALUES ('420502', '西陵区', '420502', '420500');
INSERT INTO org_local_area VALUES ('420503', '伍家岗区', '420503', '420500');
INSERT INTO org_local_area VALUES ('420506', '夷陵区', '420506', '420500');

-- 湖南省
INSERT INTO org_local_area VALUES ('430100', '长沙市', '430100', '430000');
INSERT INTO org_local_area VALUES ('430102', '芙蓉区', '430102', '430100');
INSERT INTO org_local_area VALUES ('430103', '天心区', '430103', '430100');
INSERT INTO org_local_area VALUES ('430104', '岳麓区', '430104', '430100');
INSERT INTO org_local_area VALUES ('430200', '株洲市', '430200', '430000');
INSERT INTO org_local_area VALUES ('430202', '荷塘区', '430202', '430200');
INSERT INTO org_local_area VALUES ('430203', '芦淞区', '430203', '430200');
INSERT INTO org_local_area VALUES ('430211', '天元区', '430211', '430200');

-- 广东省
INSERT INTO org_local_area VALUES ('440100', '广州市', '440100', '440000');
INSERT INTO org_local_area VALUES ('440103', '荔湾区', '440103', '440100');
INSERT INTO org_local_area VALUES ('440104', '越秀区', '440104', '440100');
INSERT INTO org_local_area VALUES ('440105', '海珠区', '440105', '440100');
INSERT INTO org_local_area VALUES ('440106', '天河区', '440106', '440100');
INSERT INTO org_local_area VALUES ('440300', '深圳市', '440300', '440000');
INSERT INTO org_local_area VALUES ('440303', '罗湖区', '440303', '440300');
INSERT INTO org_local_area VALUES ('440304', '福田区', '440304', '440300');
INSERT INTO org_local_area VALUES ('440305', '南山区', '440305', '440300');

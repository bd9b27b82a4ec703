package stubs.server;

/**
 * Stand-in for the reference data the parking API server keeps: transport types, markets, goods
 * categories per market, and provinces with their cities and areas. A small fixed table made up
 * for the stand-in (region ids follow the public administrative division codes).
 *
 * Every row is {id, parent id, name, ...}. The parent is 0 where there is none; a goods category's
 * parent is its market, a city's its province, an area's its city.
 */
final class ReferenceData {

    private ReferenceData() {
    }

    /** {id, 0, name, price in yuan}. */
    static final Object[][] TRANSPORT_TYPES = {
            {1, 0, "小型货车", 10.0},
            {2, 0, "中型货车", 20.0},
            {3, 0, "大型货车", 30.0},
            {4, 0, "冷藏车", 25.0},
            {5, 0, "三轮车", 5.0},
    };

    static final Object[][] MARKETS = {
            {1, 0, "城东农产品批发市场"},
            {2, 0, "城南蔬菜批发市场"},
            {3, 0, "城西果品批发市场"},
    };

    static final Object[][] PRODUCT_CATEGORIES = {
            {11, 1, "蔬菜"}, {12, 1, "水果"}, {13, 1, "粮油"},
            {21, 2, "叶菜类"}, {22, 2, "根茎类"}, {23, 2, "菌菇类"},
            {31, 3, "柑橘类"}, {32, 3, "瓜果类"}, {33, 3, "浆果类"},
    };

    static final Object[][] PROVINCES = {
            {110000, 0, "北京市"},
            {130000, 0, "河北省"},
            {370000, 0, "山东省"},
    };

    static final Object[][] CITIES = {
            {110100, 110000, "北京市"},
            {130100, 130000, "石家庄市"}, {130600, 130000, "保定市"},
            {370100, 370000, "济南市"}, {370200, 370000, "青岛市"}, {370700, 370000, "潍坊市"},
    };

    static final Object[][] AREAS = {
            {110101, 110100, "东城区"}, {110102, 110100, "西城区"}, {110106, 110100, "丰台区"},
            {130102, 130100, "长安区"}, {130104, 130100, "桥西区"},
            {130602, 130600, "竞秀区"}, {130606, 130600, "莲池区"},
            {370102, 370100, "历下区"}, {370103, 370100, "市中区"},
            {370202, 370200, "市南区"}, {370203, 370200, "市北区"},
            {370702, 370700, "潍城区"}, {370783, 370700, "寿光市"},
    };

    /** The row with this id, or null. */
    static Object[] find(Object[][] table, int id) {
        for (Object[] row : table) {
            if ((Integer) row[0] == id) {
                return row;
            }
        }
        return null;
    }
}

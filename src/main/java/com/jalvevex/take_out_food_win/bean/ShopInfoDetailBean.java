/*
 * Maps a shop's home page in one reply: whether the user follows the shop, the banner images, a
 * short shop record, home-page goods and recommended goods. The two goods groups differ in shape:
 * home_goods wraps its list in an object with datas, while recommend_goods is a bare list. The
 * JSON has to keep those two shapes to deserialize.
 */
package com.jalvevex.take_out_food_win.bean;

import java.util.List;

/**
 * 店铺首页: 店铺信息、是否关注、轮播图、首页商品、推荐商品
 */
public class ShopInfoDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * is_favourite is a String, so callers check it by text, not as a boolean.
         */
        private String is_favourite;
        private String images;
        /**
         * Inside DataBean the simple name resolves to the nested ShopInfoBean, which has only id
         * and shopname, not to the top-level bean.ShopInfoBean in the same package.
         */
        private ShopInfoBean shop_info;
        private HomeGoodsBean home_goods;
        private List<RecommendGoodsBean> recommend_goods;

        public String getIs_favourite() {
            return is_favourite;
        }

        public String getImages() {
            return images;
        }

        public ShopInfoBean getShop_info() {
            return shop_info;
        }

        public HomeGoodsBean getHome_goods() {
            return home_goods;
        }

        public List<RecommendGoodsBean> getRecommend_goods() {
            return recommend_goods;
        }

        public static class ShopInfoBean {
            private int id;
            private String shopname;

            public int getId() {
                return id;
            }

            public String getShopname() {
                return shopname;
            }
        }

        public static class HomeGoodsBean {
            private List<DatasBean> datas;

            public List<DatasBean> getDatas() {
                return datas;
            }

            public static class DatasBean {
                private int id;
                private String img;
                private String title;
                /**
                 * Prices are strings here and in RecommendGoodsBean; they have to be parsed before
                 * any arithmetic.
                 */
                private String price;

                public int getId() {
                    return id;
                }

                public String getImg() {
                    return img;
                }

                public String getTitle() {
                    return title;
                }

                public String getPrice() {
                    return price;
                }
            }
        }

        public static class RecommendGoodsBean {
            private int id;
            private String img;
            private String title;
            private String price;

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}

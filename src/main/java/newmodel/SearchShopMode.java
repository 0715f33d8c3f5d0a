package newmodel;

import model.AttentedShop;

/**
 * The answer of the shop search: the shape of the followed shops list, {code, message, result:{data:[ShopMode]}}.
 */
public class SearchShopMode extends AttentedShop {
}

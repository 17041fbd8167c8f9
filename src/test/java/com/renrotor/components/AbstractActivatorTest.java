/*
 * Activates a shop component against a freshly dropped table and checks its activation flag and
 * inserted data. It then checks that an activator built for sqlite reports failure.
 */
package com.renrotor.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renrotor.core.common.data.DataBase;
import com.renrotor.dataaccess.basic.CommonDAO;

import model.shop.ShopActivator;

import org.junit.Test;

/**
 * Component activation: the subclass's script runs line by line on the default database.
 */
public class AbstractActivatorTest {

    @Test
    public void scriptRunsLineByLineOrIsMissing() throws Exception {
        // Dropping shop_item first makes isActivated() start false on every run.
        new CommonDAO().doExec("drop table if exists shop_item");
        ShopActivator shop = new ShopActivator(DataBase.mysql);
        assertFalse(shop.isActivated());
        assertTrue(shop.doActivate());
        assertTrue(shop.isActivated());
        assertEquals("second", new CommonDAO().doSearch("select name from shop_item where id = 2").getValue(0, 0));

        // Here doActivate returns false rather than throwing.
        assertFalse(new ShopActivator(DataBase.sqlite).doActivate());
    }
}

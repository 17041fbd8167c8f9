/*
 * Component whose activation check looks for data in shop_item on the default database of
 * CommonDAO.
 */
package model.shop;

import com.renrotor.components.AbstractActivator;
import com.renrotor.core.common.data.DataBase;
import com.renrotor.dataaccess.basic.CommonDAO;

/**
 * A caller's component: its script is model/sqlscript/&lt;database&gt;/sqlscript.sql.
 */
public class ShopActivator extends AbstractActivator {

    public ShopActivator(DataBase dataBase) {
        super(dataBase);
    }

    @Override
    public boolean isActivated() {
        try {
            // Activated only when getRowCountInSQL is above zero. Any exception, such as a missing
            // table, counts as not activated.
            return new CommonDAO().doSearch("select * from shop_item").getRowCountInSQL() > 0;
        } catch (Exception e) {
            return false;
        }
    }
}

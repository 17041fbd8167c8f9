package com.renrotor.components;

import com.renrotor.core.common.data.DataBase;
import com.renrotor.core.minitools.object.BasicUtils;
import com.renrotor.dataaccess.basic.CommonDAO;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * 组件激活基类.
 * <P>
 * 把指定路径下的SQL文件读入并逐行执行.
 * 
 */
public abstract class AbstractActivator {

    /**
     * 数据库类型.
     */
    private DataBase dataBase = DataBase.mssql;

    /**
     * 判断是否已经激活.
     * 
     * @return true 如果已经激活, false 如果未激活
     */
    public abstract boolean isActivated();

    public AbstractActivator() {
    }

    public AbstractActivator(DataBase dataBase) {
        this.dataBase = dataBase;
    }

    /**
     * 读入 xx.sql文件, 准备激活数据库.
     * 
     * @return true 如果执行成功
     */
    public boolean doActivate() {
        // Any failure, including a missing script resource, returns false. Lines already run stay
        // applied, because each doExec call commits on its own.
        // The path is relative to this class's package, with the folder taken from dataBase
        // (mssql by default). Each non-blank line runs as its own statement, so a statement
        // must fit on one line. The reader and its stream are closed on every path.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(this
                    .getClass().getResourceAsStream(
                            "../sqlscript/" + dataBase + "/sqlscript.sql")))) {
            CommonDAO dao = new CommonDAO();
            String oneLine = "";

            while ((oneLine = br.readLine()) != null) {
                BasicUtils.out(oneLine);
                if (!BasicUtils.isTrimBlank(oneLine)) {
                    dao.doExec(oneLine);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}

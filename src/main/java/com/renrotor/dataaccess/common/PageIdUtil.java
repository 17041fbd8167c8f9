package com.renrotor.dataaccess.common;

import com.renrotor.core.common.data.MarsBean;
import com.renrotor.core.common.data.NameFormatter;
import com.renrotor.dataaccess.criteria.SqlCriteria;
import com.renrotor.dataaccess.sqladapter.enums.OrderType;

import net.sf.ehcache.hibernate.management.impl.BeanUtils;

/**
 * PageId helper.
 */
public class PageIdUtil
{
    /**
     * Creates the bean max page id.
     * @param class_
     *            the bean class
     * @param pageIdField
     *            the page id field
     * @param prefix
     *            the prefix
     * @return the next page id, or an empty string on failure
     */
    @SuppressWarnings("unchecked")
    public static String createBeanMaxPageId(
        Class<? extends MarsBean> class_, String pageIdField, String prefix)
    {
        // Any failure, including a missing criteria class or a non-numeric suffix, yields "".
        try
        {
            // The criteria class is found by naming convention. For example, bean User maps to
            // model.crit.UserCriteria, which needs a public no-arg constructor.
            SqlCriteria<MarsBean> crit = (SqlCriteria<MarsBean>)Class.forName(
                new StringBuilder("model.crit.")
                .append(class_.getSimpleName()).append("Criteria")
                .toString()).newInstance();
            
            // The first bean in descending pageIdField order among ids starting with "/"+prefix+"/"
            // is taken as the current maximum; another prefix that begins with this one is not.
            Object bean = crit.findByPropertyStartWith(
                pageIdField, new StringBuilder("/").append(prefix).append("/").toString())
                .orderBy(OrderType.DESC, pageIdField).getFirstBean();
            
            // 如果没有记录,就手动创建一个
            if (bean == null)
            {
                return new StringBuilder("/").append(prefix).append("/100000")
                    .toString();
            }
            else
            {
                String pageId = String.valueOf(BeanUtils.getBeanProperty(
                    bean, NameFormatter.formatMethodName(pageIdField)));
                // Increments the number after the last "/". Example: "/news/100041" becomes
                // "/news/100042".
                return new StringBuilder("/").append(prefix).append("/").append(
                    Integer.parseInt(pageId.substring(pageId.lastIndexOf("/")
                        + 1)) + 1).toString();
            }
            
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return "";
    }
}

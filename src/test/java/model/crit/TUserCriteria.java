package model.crit;

import com.renrotor.dataaccess.basic.DriverInfo;
import com.renrotor.dataaccess.criteria.SqlCriteria;

import model.pojo.TUser;

/**
 * A caller's criteria for TUser. findByPkId lets the query cache serve it.
 */
public class TUserCriteria extends SqlCriteria<TUser> {

	public TUserCriteria() {
		super(TUser.class);
	}

	public TUserCriteria(DriverInfo driverInfo) {
		super(driverInfo, TUser.class);
	}

	public TUserCriteria findByPkId(String id) {
		findByPropertyEq("id", id);
		return this;
	}
}

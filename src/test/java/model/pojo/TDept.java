/*
 * Bean mapped to table t_dept, where each setter's @AliasMapping names a column and setId is
 * marked @PrimaryKey.
 */
package model.pojo;

import com.renrotor.core.common.data.MarsBean;
import com.renrotor.dataaccess.beansupport.annotation.AliasMapping;
import com.renrotor.dataaccess.beansupport.annotation.PrimaryKey;

/**
 * A caller's bean: table t_dept.
 */
@AliasMapping("t_dept")
public class TDept extends MarsBean {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	/**
	 * The mapping annotations sit on the setter, not on the field or the getter.
	 */
	@PrimaryKey
	@AliasMapping("id")
	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	@AliasMapping("name")
	public void setName(String name) {
		this.name = name;
	}
}

/*
 * Bean mapped to table t_user: each setter carrying @AliasMapping names a column, and setId is
 * marked @PrimaryKey. The TDept reference and getDeptName carry no column mapping; they hold and
 * read a department joined through dept_id.
 */
package model.pojo;

import com.renrotor.core.common.data.MarsBean;
import com.renrotor.dataaccess.beansupport.annotation.AliasMapping;
import com.renrotor.dataaccess.beansupport.annotation.PrimaryKey;

import java.util.Date;

/**
 * A caller's bean: table t_user, joined to t_dept through dept_id.
 */
@AliasMapping("t_user")
public class TUser extends MarsBean {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private Integer age;
	private Date birthday;
	private String deptId;
	private String pageId;
	private TDept tDeptByDeptId;

	public TUser() {
	}

	/**
	 * Leaves id null; in Example, save then fills it with a generated key.
	 */
	public TUser(String name, Integer age) {
		this.name = name;
		this.age = age;
	}

	public String getId() {
		return id;
	}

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

	public Integer getAge() {
		return age;
	}

	@AliasMapping("age")
	public void setAge(Integer age) {
		this.age = age;
	}

	public Date getBirthday() {
		return birthday;
	}

	@AliasMapping("birthday")
	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public String getDeptId() {
		return deptId;
	}

	@AliasMapping("dept_id")
	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public String getPageId() {
		return pageId;
	}

	@AliasMapping("page_id")
	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public TDept getTDeptByDeptId() {
		return tDeptByDeptId;
	}

	public void setTDeptByDeptId(TDept tDeptByDeptId) {
		this.tDeptByDeptId = tDeptByDeptId;
	}

	/** Read-only, no column: the joined department's name, null when there is none. */
	public String getDeptName() {
		return tDeptByDeptId == null ? null : tDeptByDeptId.getName();
	}

	/**
	 * Shows only the name and age, so Ann aged 30 prints "Ann (30)", and unset values print as
	 * null.
	 */
	@Override
	public String toString() {
		return name + " (" + age + ")";
	}
}

package model.pojo;

import com.renrotor.core.common.data.MarsBean;
import com.renrotor.dataaccess.beansupport.annotation.AliasMapping;

import java.math.BigDecimal;

/**
 * A caller's bean: table t_item, with no @PrimaryKey and a BigDecimal, a type that the library does
 * not convert.
 */
@AliasMapping("t_item")
public class TItem extends MarsBean {

	private static final long serialVersionUID = 1L;

	private BigDecimal amount;
	private String name;

	public BigDecimal getAmount() {
		return amount;
	}

	@AliasMapping("amount")
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getName() {
		return name;
	}

	@AliasMapping("name")
	public void setName(String name) {
		this.name = name;
	}
}

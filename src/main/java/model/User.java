/*
 * Describes one user record that is used for both JSON mapping and sqlite storage. The Gson
 * annotation binds user_phone to the mobile_phone key, and the afinal Table annotation maps the
 * class to a table named user. Most values are Strings, including app_money, the point fields,
 * vip_end_date and the is_ fields, so callers parse or compare them as text. Three int fields and
 * two booleans hold the rest, and toString builds a one-line dump of nearly every field.
 */
package model;

import com.google.gson.annotations.SerializedName;

import welderia.LMMode;

import net.tsz.afinal.annotation.sqlite.Table;

/**
 * The table name is fixed here as user, so renaming the class does not change the table it maps
 * to.
 */
@Table(name="user")
public class User extends LMMode{
	/**
	 * id is an int that defaults to 0. It is separate from the String user_id, and this class
	 * never keeps the two in sync.
	 */
	private int id;
    private String app_money;
    private String user_id;
    private String user_name;
    private String user_photo;
    private String times;
    private String birthday;
    private String code;
    private String sex;
    private String real_name;
    private String birth_day;
    private String token;
    private String encrypt;
    private String password;
    private String nickname;
    private String user_desc;
    private String baby_name;
    private String baby_sex;
    private String baby_birthday;
    /**
     * With this annotation, Gson reads and writes the JSON key mobile_phone for this field.
     * Renaming the field leaves that key unchanged, and a JSON key named user_phone would not be
     * matched.
     */
    @SerializedName("mobile_phone")
    private String user_phone;
    /**
     * The accessors for this flag are named isTPUser and setTPUser, so accessor-based tools see a
     * property named TPUser, while field-based mapping sees isTPUser.
     */
    private boolean isTPUser;
    /**
     * WB, WX and QQ are ints that read 0 until set, unlike the String fields around them.
     */
    private int WB;
    private int WX;
    private int QQ;
    private String invacation_code;
    private String is_dep;
    private String is_newbie;
    private String is_sub_que;
    private String is_vip;
    private String vip_end_date;
    private String is_lifeLong;
    // 父ID
    private String parent_id;
    // 有效积分
    private String sum_point;
    // 无效积分
    private String point_num;
    // 待奖积分
    private String toBeAwarded_point;
    // 是否续费
    private String is_renew;
    // VIP类型
    private String vip_type;
    // 是否是微米
    private String is_partnership;
    // 是否有过期
    private String to_expire;
    // 付款订单数
    private String pay_num_sum;
    // 最大扣单数
    private String deduction_sum;
    
    /**
     * This getter sits apart from its setter, setUser_phone, which appears further down; both act
     * on the field bound to mobile_phone.
     */
    public String getUser_phone() {
		return user_phone;
	}
    /**
     * deduction_sum and pay_num_sum are strings, so numeric use requires parsing and a guard
     * against null.
     */
    public String getDeduction_sum() {
		return deduction_sum;
	}
	public void setDeduction_sum(String deduction_sum) {
		this.deduction_sum = deduction_sum;
	}
	public String getPay_num_sum() {
		return pay_num_sum;
	}
	public void setPay_num_sum(String pay_num_sum) {
		this.pay_num_sum = pay_num_sum;
	}
	/**
	 * to_expire and deduction_sum are the two fields that toString leaves out, so they can be seen
	 * only through their getters.
	 */
	public String getTo_expire() {
		return to_expire;
	}
	public void setTo_expire(String to_expire) {
		this.to_expire = to_expire;
	}
	public String getIs_partnership() {
		return is_partnership;
	}
	public void setIs_partnership(String is_partnership) {
		this.is_partnership = is_partnership;
	}
	public String getVip_type() {
		return vip_type;
	}
	public void setVip_type(String vip_type) {
		this.vip_type = vip_type;
	}
	public String getIs_renew() {
		return is_renew;
	}
	public void setIs_renew(String is_renew) {
		this.is_renew = is_renew;
	}
	/**
	 * is_vip is text. Putting the literal first, as in literal.equals(getIs_vip()), stays
	 * null-safe, whereas getIs_vip().equals(literal) throws when the value was never set.
	 */
	public String getIs_vip() {
		return is_vip;
	}
	public void setIs_vip(String is_vip) {
		this.is_vip = is_vip;
	}
	public String getIs_dep() {
		return is_dep;
	}
	public void setIs_dep(String is_dep) {
		this.is_dep = is_dep;
	}
	public String getIs_newbie() {
		return is_newbie;
	}
	public void setIs_newbie(String is_newbie) {
		this.is_newbie = is_newbie;
	}
	public String getIs_sub_que() {
		return is_sub_que;
	}
	public void setIs_sub_que(String is_sub_que) {
		this.is_sub_que = is_sub_que;
	}

	public int getWB() {
		return WB;
	}
	/**
	 * The parameter differs from the field only in case, so the assignment needs no this
	 * qualifier; the same holds for setWX and setQQ.
	 */
	public void setWB(int wB) {
		WB = wB;
	}
	public int getWX() {
		return WX;
	}
	public void setWX(int wX) {
		WX = wX;
	}
	public int getQQ() {
		return QQ;
	}
	public void setQQ(int qQ) {
		QQ = qQ;
	}
	
	/**
	 * The field keeps the spelling invacation_code, and any name-based mapping uses that spelling
	 * exactly.
	 */
	public String getInvacation_code() {
		return invacation_code;
	}
	public void setInvacation_code(String invacation_code) {
		this.invacation_code = invacation_code;
	}
	public void setUser_phone(String user_phone) {
		this.user_phone = user_phone;
	}
	public boolean isTPUser() {
		return isTPUser;
	}
	public void setTPUser(boolean isTPUser) {
		this.isTPUser = isTPUser;
	}
	public void setId(int id) {
    	this.id = id;
    }
	public int getId() {
		return id;
	}
	
    /**
     * The setters below store the given reference as is, including null and empty text, with no
     * validation.
     */
    public void setApp_money(String app_money) {
    	this.app_money = app_money;
    }
    public void setUser_id(String user_id) {
    	this.user_id = user_id;
    }
    public void setUser_name(String user_name) {
    	this.user_name = user_name;
    }
    public void setUser_photo(String user_photo) {
    	this.user_photo = user_photo;
    }
    public void setTimes(String times) {
    	this.times = times;
    }
    public void setBirthday(String birthday) {
    	this.birthday = birthday;
    }
    public void setCode(String code) {
    	this.code = code;
    }
    public void setSex(String sex) {
    	this.sex = sex;
    }
    public void setReal_name(String real_name) {
    	this.real_name = real_name;
    }
    public void setBirth_day(String birth_day) {
    	this.birth_day = birth_day;
    }
    public void setToken(String token) {
    	this.token = token;
    }
    public void setEncrypt(String encrypt) {
    	this.encrypt = encrypt;
    }
    public void setPassword(String password) {
    	this.password = password;
    }
    public void setNickname(String nickname) {
    	this.nickname = nickname;
    }
    public void setUser_desc(String user_desc) {
    	this.user_desc = user_desc;
    }
    public void setBaby_name(String baby_name) {
    	this.baby_name = baby_name;
    }
    public void setBaby_sex(String baby_sex) {
    	this.baby_sex = baby_sex;
    }
    public void setBaby_birthday(String baby_birthday) {
    	this.baby_birthday = baby_birthday;
    }
    public String getApp_money() {
        return app_money;
    }
    public String getUser_id() {
        return user_id;
    }
    public String getUser_name() {
        return user_name;
    }
    public String getUser_photo() {
        return user_photo;
    }
    public String getTimes() {
        return times;
    }
    public String getBirthday() {
        return birthday;
    }
    public String getCode() {
        return code;
    }
    public String getSex() {
        return sex;
    }
    public String getReal_name() {
        return real_name;
    }
    public String getBirth_day() {
        return birth_day;
    }
    public String getToken() {
        return token;
    }
    public String getEncrypt() {
        return encrypt;
    }
    public String getPassword() {
        return password;
    }
    public String getNickname() {
        return nickname;
    }
    public String getUser_desc() {
        return user_desc;
    }
    public String getBaby_name() {
        return baby_name;
    }
    public String getBaby_sex() {
        return baby_sex;
    }
    public String getBaby_birthday() {
        return baby_birthday;
    }
    // vip过期时间
    public String getVip_end_date() {
		// vip_end_date is returned as raw text, and any date parsing or format handling is left to
		// callers.
		return vip_end_date;
	}

	public void setVip_end_date(String vip_end_date) {
		this.vip_end_date = vip_end_date;
	}

	// 是否永远有效
	public String getIs_lifeLong() {
		return is_lifeLong;
	}

	public void setIs_lifeLong(String is_lifeLong) {
		this.is_lifeLong = is_lifeLong;
	}

	/**
	 * isok is the only field with an explicit initializer, so a freshly constructed User reports
	 * false until setIsok(true) is called.
	 */
	private boolean isok = false;
    /**
     * isok() and isIsok() return the same field because isIsok delegates to isok(), so a change to
     * isok() changes both.
     */
    public boolean isok() {
		return isok;
	}
    public boolean isIsok() {
		return isok();
	}
	public void setIsok(boolean isok) {
		this.isok = isok;
	}


	public String getParent_id() {
		return parent_id;
	}

	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}

	public String getSum_point() {
		return sum_point;
	}

	/**
	 * sum_point, point_num and toBeAwarded_point are independent strings; no method here adds them
	 * up or checks them against each other.
	 */
	public void setSum_point(String sum_point) {
		this.sum_point = sum_point;
	}

	public String getPoint_num() {
		return point_num;
	}

	public void setPoint_num(String point_num) {
		this.point_num = point_num;
	}

	public String getToBeAwarded_point() {
		return toBeAwarded_point;
	}

	public void setToBeAwarded_point(String toBeAwarded_point) {
		this.toBeAwarded_point = toBeAwarded_point;
	}

	/**
	 * toString prints isok first and then the other fields in a fixed order. String values are
	 * wrapped in single quotes, while ints and booleans appear bare.
	 */
	@Override
	public String toString() {
		// A null String field concatenates as the text null inside quotes, for example
		// user_name='null', so it cannot be told apart from a stored value of "null".
		return "User{" +
				"isok=" + isok +
				", id=" + id +
				", app_money='" + app_money + '\'' +
				", user_id='" + user_id + '\'' +
				", user_name='" + user_name + '\'' +
				", user_photo='" + user_photo + '\'' +
				", times='" + times + '\'' +
				", birthday='" + birthday + '\'' +
				", code='" + code + '\'' +
				", sex='" + sex + '\'' +
				", real_name='" + real_name + '\'' +
				", birth_day='" + birth_day + '\'' +
				", token='" + token + '\'' +
				", encrypt='" + encrypt + '\'' +
				", password='" + password + '\'' +
				", nickname='" + nickname + '\'' +
				", user_desc='" + user_desc + '\'' +
				", baby_name='" + baby_name + '\'' +
				", baby_sex='" + baby_sex + '\'' +
				", baby_birthday='" + baby_birthday + '\'' +
				", user_phone='" + user_phone + '\'' +
				", isTPUser=" + isTPUser +
				", WB=" + WB +
				", WX=" + WX +
				", QQ=" + QQ +
				", invacation_code='" + invacation_code + '\'' +
				", is_dep='" + is_dep + '\'' +
				", is_newbie='" + is_newbie + '\'' +
				", is_sub_que='" + is_sub_que + '\'' +
				", is_vip='" + is_vip + '\'' +
				", vip_end_date='" + vip_end_date + '\'' +
				", is_lifeLong='" + is_lifeLong + '\'' +
				", parent_id='" + parent_id + '\'' +
				", sum_point='" + sum_point + '\'' +
				", point_num='" + point_num + '\'' +
				", toBeAwarded_point='" + toBeAwarded_point + '\'' +
				", is_renew='" + is_renew + '\'' +
				", is_partnership='" + is_partnership + '\'' +
				", vip_type='" + vip_type + '\'' +
				", pay_num_sum='" + pay_num_sum + '\'' +
				'}';
	}
}
